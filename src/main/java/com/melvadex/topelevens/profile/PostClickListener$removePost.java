/*
 * Background task that removes a post chosen from the options dialog. Before it runs, it shows a
 * waiting dialog tied to PostClickListener.optionsDialog. Afterwards it dismisses that dialog and,
 * only on a true result, hides the row stored in PostClickListener.lastClickedView.
 */
package com.melvadex.topelevens.profile;

import android.view.View;

import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.server.broadcast$removePost;

public class PostClickListener$removePost extends broadcast$removePost {
	final PostClickListener listener;

	public PostClickListener$removePost(PostClickListener listener) {
		super();
		this.listener = listener;
	}

	protected void onPostExecute(Boolean result) {
		MyWaitingDialog.dismissInDialog();
		// Hides the post only when the removal succeeded.
		if (Boolean.TRUE.equals(result)) {
			PostClickListener.lastClickedView.setVisibility(View.GONE);
		}
	}

	protected void onPreExecute() {
		MyWaitingDialog.showDialogForTaskInDialog(this, PostClickListener.optionsDialog);
	}
}
