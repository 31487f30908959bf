/*
 * Opens the profile of the comment's author by parsing userId from index 11 of the comment list.
 * It then dismisses the comments dialog and ignores any exception that dismissal throws.
 */
package com.melvadex.topelevens.comment;

import android.view.View;

import com.melvadex.topelevens.matchdetail.CommentsDialog;
import com.melvadex.topelevens.util.PageManager;

import java.util.ArrayList;

class ProfileClickListener implements View.OnClickListener {
	private final ArrayList comments;

	ProfileClickListener(ArrayList mCommentsList) {
		this.comments = mCommentsList;
	}

	@Override
	public void onClick(View v) {
		PageManager.showProfile(Integer.valueOf((String) comments.get(11)));
		try {
			CommentsDialog.dialog.dismiss();
		} catch (Exception e) {

		}

	}
}
