/*
 * Handles a tap on a comment's dislike layout. Once LoginFilter.filter passes and the stored state
 * is not already 2, it tints the dislike icon, clears the like tint and adds one to the dislike
 * count. When the previous state was 1, it also takes one from the like count.
 */
package com.melvadex.topelevens.comment;

import android.view.View;
import android.widget.ImageView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.login.LoginFilter;
import com.melvadex.topelevens.util.ParallelAsyncTask;

class DislikeClickListener implements View.OnClickListener {
	private final CommentHolder holder;

	DislikeClickListener(CommentHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (LoginFilter.filter()) {
			int isLike = MainActivity.mDbUser
					.getLike(((String[]) v.getTag())[0], ((String[]) v.getTag())[1]);
			if (MainActivity.mDbUser
					.getLike(((String[]) v.getTag())[0], ((String[]) v.getTag())[1]) != 2) {
				holder.likeIcon.setColorFilter(null);
				((ImageView) v.findViewById(R.id.comment_dislike_icon))
						.setColorFilter(MainActivity.act.getResources()
								.getColor(R.color.dislikeColor));
				// The count is parsed from the shown text, so "7" becomes "8"; text that is not a
				// number makes this throw.
				holder.dislikeCount
						.setText(String.valueOf(Integer.valueOf((String) holder.dislikeCount
								.getText().toString()) + 1));
				if (isLike == 1) {
					holder.likeCount
							.setText(String.valueOf(Integer.valueOf((String) (holder.likeCount.getText()).toString()) - 1));
				}
				// The local state is written before the request is sent, so a second tap finds 2
				// and does nothing.
				MainActivity.mDbUser.setLike(((String[]) v.getTag())[0],
						((String[]) v.getTag())[1], 2);
				ParallelAsyncTask.setPoolExecutor(new CommentHandler.mSetLike(),
						((String[]) v.getTag())[1], ((String[]) v.getTag())[0],
						"2");
			}
		}
	}
}
