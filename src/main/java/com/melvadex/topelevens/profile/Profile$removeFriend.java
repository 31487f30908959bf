/*
 * Sends the remove-friend request inherited from broadcast$removeFriend behind a waiting dialog. A
 * true result returns the shared friend button to the add icon and an add listener. Any other
 * result shows an error toast.
 */
package com.melvadex.topelevens.profile;

import android.widget.Toast;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.server.broadcast$removeFriend;

public class Profile$removeFriend extends broadcast$removeFriend {

	@Override
	protected void onPostExecute(Boolean result) {
		MyWaitingDialog.dismiss();
		// A null result fails when it is unboxed and is reported through the catch as an error.
		try {
			if(result){
				Profile.friendButton.setImageResource(R.drawable.addicontransparent);
				Profile.friendButton.setOnClickListener(new AddFriendDialogClickListener(this));
			}else {
				Toast.makeText(MainActivity.act, "خطا", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(MainActivity.act, "خطا", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onPreExecute() {
		MyWaitingDialog.showDialogForTask(this);
	}

}
