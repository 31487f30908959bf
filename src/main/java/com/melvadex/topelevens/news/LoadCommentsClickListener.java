/*
 * Requests the next page of comments by running a comments load task with the news id, the number
 * of comments already in the static list as offset, and the hash.
 */
package com.melvadex.topelevens.news;

import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class LoadCommentsClickListener implements View.OnClickListener {
	final NewsDetail detail;

	LoadCommentsClickListener(NewsDetail news) {
		super();
		detail = news;
	}

	public void onClick(View v) {
		detail.lastcommentid = detail.commentId;
		// Errors from starting the task are only printed, so the click then has no visible effect.
		try {
			ParallelAsyncTask.setPoolExecutor(new NewsCommentsLoadTask(detail),
					detail.newsid, String.valueOf(NewsDetail.comment_list
							.size()), detail.hash);
		} catch (Exception even) {
			even.printStackTrace();
		}
		return;
	}

}
