/*
 * Switches the video list to sort type "1". It highlights the clicked tab and marks the other two
 * unselected, then resets the see-more label. It swaps in an empty list and adapter, rebinds the
 * see-more row and starts the first fetch.
 */
package com.melvadex.topelevens.video;

import android.graphics.Color;
import android.view.View;

import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.util.ParallelAsyncTask;

import java.util.ArrayList;

class MostStaredTabClickListener implements View.OnClickListener {
	MostStaredTabClickListener(VideoTitle videoTitle) {
		this.videoTitle = videoTitle;
	}

	public void onClick(View view) {
		// This is stored first because the fetch below and every later see-more click send this
		// value.
		this.videoTitle.lastvideoSortType = "1";
		view.setBackgroundResource(R.drawable.news_datebox_selected);
		this.videoTitle.new_video.setBackgroundResource(R.drawable.news_datebox_unselected);
		this.videoTitle.most_visited_video.setBackgroundResource(R.drawable.news_datebox_unselected);
		this.videoTitle.lastvideoId = "0";
		this.videoTitle.seeMore.setTextColor(Color.rgb(255, 255, 255));
		GlobalInfo.setTextAndFont(this.videoTitle.seeMore, "ویدئو های بیشتر");
		// With this new empty list, the size sent below is 0. The load task appends into this same
		// static list, which is also handed to the new adapter.
		VideoTitle.videolist = new ArrayList();
		this.videoTitle.adapter = new VideoTitle$videoAdapter(this.videoTitle, VideoTitle.videolist);
		this.videoTitle.listView1.setAdapter(this.videoTitle.adapter);
		this.videoTitle.seeMorevideoLayout.setOnClickListener(new MostStaredSeeMoreClickListener(this));

		try {
			ParallelAsyncTask.setPoolExecutor(new VideoTitleLoadMoreTask(this.videoTitle), new String[]{String.valueOf(VideoTitle.videolist.size()), this.videoTitle.lastvideoSortType, this.videoTitle.hash});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final VideoTitle videoTitle;
}
