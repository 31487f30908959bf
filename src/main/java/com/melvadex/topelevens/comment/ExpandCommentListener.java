/*
 * Tapping the more button lets the comment grow to 20 lines and hides the button itself.
 */
package com.melvadex.topelevens.comment;

import android.view.View;

class ExpandCommentListener implements View.OnClickListener {
	private final CommentHolder holder;

	ExpandCommentListener(CommentHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.user_comment.setMaxLines(20);
		v.setVisibility(View.GONE);
	}
}
