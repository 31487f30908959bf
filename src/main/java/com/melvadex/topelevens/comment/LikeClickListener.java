/*
 * Mirrors the dislike handler for likes. After LoginFilter.filter passes and the stored state is
 * not 1, it tints the like icon, clears the dislike tint and adds one to the like count. If the
 * state was 2, it also removes one from the dislike count.
 */
package com.melvadex.topelevens.comment;

import android.view.View;
import android.widget.ImageView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.login.LoginFilter;
import com.melvadex.topelevens.util.ParallelAsyncTask;

class LikeClickListener implements View.OnClickListener {
	private final CommentHolder holder;

	LikeClickListener(CommentHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (LoginFilter.filter()) {
			int isLike = MainActivity.mDbUser
					.getLike(((String[]) v.getTag())[0], ((String[]) v.getTag())[1]);
			if (isLike != 1) {
				holder.dislikeIcon.setColorFilter(null);
				((ImageView) v.findViewById(R.id.comment_like_icon))
						.setColorFilter(MainActivity.act.getResources()
								.getColor(R.color.likeColor));
				holder.likeCount.setText(String
						.valueOf(Integer.valueOf(holder.likeCount.getText()
								.toString()) + 1));
				if (isLike == 2) {
					holder.dislikeCount
							.setText(String.valueOf(Integer.valueOf((String) holder.dislikeCount
									.getText().toString()) - 1));
				}
				// State 1 is stored before "1" is sent through mSetLike, so repeat taps find 1 and
				// do nothing.
				MainActivity.mDbUser.setLike(((String[]) v.getTag())[0],
						((String[]) v.getTag())[1], 1);
				ParallelAsyncTask.setPoolExecutor(new CommentHandler.mSetLike(),
						((String[]) v.getTag())[1], ((String[]) v.getTag())[0],
						"1");
			}
		}
	}
}
