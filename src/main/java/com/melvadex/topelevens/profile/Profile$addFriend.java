/*
 * Sends the add-friend request inherited from broadcast$addFriend, with a waiting dialog shown
 * before it and dismissed after it. A true result switches the shared Profile.friendButton to the
 * remove icon and a remove listener. Any other result shows an error toast.
 */
package com.melvadex.topelevens.profile;

import android.widget.Toast;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.server.broadcast$addFriend;

public class Profile$addFriend extends broadcast$addFriend{

	@Override
	protected void onPostExecute(Boolean result) {
		MyWaitingDialog.dismiss();
		// A null result throws when it is unboxed here and falls into the catch, which shows the
		// same error toast.
		try {
			if (result) {
				Toast.makeText(MainActivity.act, "درخواست شما با موفقیت ثبت شد", Toast.LENGTH_SHORT).show();
				Profile.friendButton.setImageResource(R.drawable.removeicontransparent);
				Profile.friendButton.setOnClickListener(new RemoveFriendActionClickListener(this));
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
