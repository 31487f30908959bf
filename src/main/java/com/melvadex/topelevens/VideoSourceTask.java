/*
 * Shows PlayActivity's loading dialog, downloads the page at the first given URL in the
 * background, then extracts a video address from the page text and passes it to
 * PlayActivity.playVideo. The dialog is dismissed later by the prepared listener once playback
 * starts. A failed download yields an empty string with no marker, so nothing plays.
 */
package com.melvadex.topelevens;

import android.os.AsyncTask;

import java.io.IOException;

/*
 * find video link in the page and play it
 */
class VideoSourceTask extends AsyncTask<String, Void, String> {

	

	@Override
	protected void onPreExecute() {
		PlayActivity.loadingDialog.show();
	}

	@Override
	protected String doInBackground(String... params) {

		return downloadVideoPage(params);

	}

	protected String downloadVideoPage(String... urls) {
		String output = "";
		try {
			output = PlayActivity.downloadUrl(urls[0]);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return output;
	}

	@Override
	protected void onProgressUpdate(Void... progress) {
		reportProgress(progress);
	}

	protected void reportProgress(Void... progress) {

	}

	@Override
	protected void onPostExecute(String result) {
		playVideoSource(result);
	}

	protected void playVideoSource(String text) {
		int start = text.indexOf("video_src");
		if (start != -1) {
			int end = text.indexOf(">", start);
			if (end == -1) {
				return;
			}
			String videoLink = text.substring(start, end);
			start = videoLink.indexOf("file=");
			if (start == -1) {
				return;
			}
			// For example, with videoLink "video_src file=abc.apt&x", "file=" is at 10, so start
			// becomes 15, "apt" is found at 19, end becomes 22, and the link is "abc.apt".
			start += 5;

			end = videoLink.indexOf("apt", start);
			if (end == -1) {
				return;
			}
			end += 3;
			videoLink = videoLink.substring(start, end);
			PlayActivity.playVideo(videoLink);
		}
	}
}
