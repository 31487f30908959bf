/*
 * Download click handler that takes the last "/"-separated segment of the video URL as the file
 * name, e.g. "a/b/clip.mp4" gives "clip.mp4", and passes it on with the static title.
 */
package com.melvadex.topelevens.video;

import android.view.View;

class VideoDownloadListener implements View.OnClickListener {
	final VideoDetail detail;

	VideoDownloadListener(VideoDetail videodetail) {
		detail=videodetail;
	}

	@Override
	public void onClick(View v) {
		String fileName = detail.videoUrl.split("/")[detail.videoUrl.split("/").length-1];
		detail.download(fileName,VideoDetail.video_title,detail.videoUrl);
	}
}
