/*
 * Starts another background fetch for the newest-videos sort whenever the see-more row is clicked.
 */
package com.melvadex.topelevens.video;

import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class NewVideoSeeMoreClickListener implements View.OnClickListener {
	NewVideoSeeMoreClickListener(NewVideoTabClickListener tabListener) {
		this.tabListener = tabListener;
	}

	public void onClick(View view) {
		try {
			// The size is taken from the static shared list at click time, so it reflects every
			// row appended so far.
			ParallelAsyncTask.setPoolExecutor(new VideoTitleLoadMoreTask(this.tabListener.videoTitle), new String[]{String.valueOf(VideoTitle.videolist.size()), this.tabListener.videoTitle.lastvideoSortType, this.tabListener.videoTitle.hash});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final NewVideoTabClickListener tabListener;
}
