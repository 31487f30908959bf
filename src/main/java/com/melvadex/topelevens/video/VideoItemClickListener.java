/*
 * Click handler for a video row that sets playvideo.activity's content to
 * R.layout.activity_morejakar. It then starts VideoSourceTask on index 3 of the row's info list,
 * which must be a String URL.
 */
package com.melvadex.topelevens.video;

import android.view.View;

import com.melvadex.topelevens.R;

import java.util.ArrayList;

class VideoItemClickListener implements View.OnClickListener {
	final playvideo$videoAdapter adapter;
	private final ArrayList videoInfo;

	VideoItemClickListener(playvideo$videoAdapter videoadapter,
			ArrayList videoInfo2) {
		adapter = videoadapter;
		videoInfo = videoInfo2;
	}

	@Override
	public void onClick(View v) {
		playvideo.activity.setContentView(R.layout.activity_morejakar);
		// go to video play page
		new VideoSourceTask().execute((String) videoInfo.get(3));
	}
}
