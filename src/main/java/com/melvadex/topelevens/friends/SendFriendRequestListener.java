/*
 * Send-button handler of the friend request dialog. It starts the Profile$addFriend task through
 * ParallelAsyncTask with the stored message and the input's current text, then closes the dialog.
 */
package com.melvadex.topelevens.friends;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.melvadex.topelevens.profile.Profile$addFriend;
import com.melvadex.topelevens.util.ParallelAsyncTask;

class SendFriendRequestListener implements View.OnClickListener {
	private final Profile$addFriend profile;
	private final String message;
	private final EditText inputText;
	private final Dialog dialog;

	SendFriendRequestListener(Profile$addFriend profile, String message,
			EditText inputText, Dialog dialog) {
		this.profile = profile;
		this.message = message;
		this.inputText = inputText;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The input text is read at click time, so whatever the user typed is what gets sent.
		ParallelAsyncTask.setPoolExecutor(profile, message, inputText.getText()
				.toString());
		dialog.dismiss();
	}
}
