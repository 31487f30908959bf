/*
 * Runs after the comment text is laid out and shows the more button only when the text wraps past
 * three lines.
 */
package com.melvadex.topelevens.comment;

import android.view.View;

class MoreButtonVisibilityTask implements Runnable {
	private final CommentHolder holder;

	MoreButtonVisibilityTask(CommentHolder holder) {
		this.holder = holder;
	}

	@Override
	public void run() {

		if (holder.user_comment.getLineCount() > 3)
			holder.tvMore.setVisibility(View.VISIBLE);
		else
			holder.tvMore.setVisibility(View.GONE);

	}
}
