/*
 * Click handler that starts a report-comment task on the parallel pool, sending the clicked view's
 * tag, which must be a String, and VideoDetail's hash.
 */
package com.melvadex.topelevens.video;

import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class ReportCommentListener implements View.OnClickListener {
	final VideoDetail d;

	ReportCommentListener(VideoDetail videoDetail) {
		d=videoDetail;
	}

	@Override
	public void onClick(View v) {

		ParallelAsyncTask.setPoolExecutor(new VideoDetail$mreportVideoComment(),
				(String) v.getTag(), d.hash);
	}
}
