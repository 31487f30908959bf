/*
 * On click, starts a background fetch for the title screen. It sends the current static list size,
 * the last sort type and the hash, and only prints any exception.
 */
package com.melvadex.topelevens.video;

import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class VideoLoadClickListener implements View.OnClickListener {
	VideoLoadClickListener(VideoTitle videoTitle) {
		this.videoTitle = videoTitle;
	}

	public void onClick(View view) {
		try {
			ParallelAsyncTask.setPoolExecutor(new VideoTitleLoadMoreTask(this.videoTitle), new String[]{String.valueOf(VideoTitle.videolist.size()), this.videoTitle.lastvideoSortType, this.videoTitle.hash});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final VideoTitle videoTitle;
}
