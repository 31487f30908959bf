/*
 * Saves the profile status through broadcast$setStatus behind a waiting dialog. On success the
 * save button is hidden again and the status field loses focus. On failure an error toast appears
 * and the button stays visible.
 */
package com.melvadex.topelevens.profile;

import android.view.View;
import android.widget.Toast;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.server.broadcast$setStatus;

public class Profile$setStatus extends broadcast$setStatus {

	final Profile profile;
	
	
	public Profile$setStatus(Profile profile) {
		this.profile=profile;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		MyWaitingDialog.dismiss();
		if(result){
			Profile.saveStatusButton.setVisibility(View.GONE);
			Profile.statusEdit.clearFocus();
		}
		else {
			Toast.makeText(MainActivity.act, "خطا", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onPreExecute() {
		MyWaitingDialog.showDialogForTask(this);
	}

}
