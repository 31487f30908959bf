/*
 * Click handler for the see-more-comments footer that records the current comment id and starts a
 * LoadCommentsTask on the parallel pool.
 */
package com.melvadex.topelevens.video;

import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class LoadCommentsListener implements View.OnClickListener {
	final VideoDetail d;

	LoadCommentsListener(VideoDetail videoDetail) {
		d=videoDetail;
	}

	//clicked for see more comments
	@Override
	public void onClick(View v) {
		d.lastcommentid = d.commentId;

		try {
			LoadCommentsTask loadVideoComments = new LoadCommentsTask(d);

			// Sends the count already loaded, e.g. "20", along with the video id and hash.
			ParallelAsyncTask.setPoolExecutor(loadVideoComments, d.videoid,
					String.valueOf(VideoDetail.comment_list.size()),
					d.hash);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
