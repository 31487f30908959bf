/*
 * Starts a report task with the clicked view's tag and the news hash; the tag must be a String, or
 * the cast throws ClassCastException.
 */
package com.melvadex.topelevens.news;

import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class ReportCommentClickListener implements View.OnClickListener {
	final NewsDetail detail;

	ReportCommentClickListener(NewsDetail news) {
		super();
		detail = news;
	}

	public void onClick(View v) {
		ParallelAsyncTask.setPoolExecutor(new NewsDetail$mreportNewsComment(),
				(String) v.getTag(), detail.hash);
	}
}
