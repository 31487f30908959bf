/*
 * Downloads a page off the UI thread, finds the video_src tag in it and hands the extracted file
 * URL to playvideo.playVideo. The progress dialog stored in playvideo.progressDialog is shown
 * before the download. VideoSizeChangedListener closes it, not this task.
 */
package com.melvadex.topelevens.video;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.IOException;

class VideoSourceTask extends AsyncTask<String, Void, String> {

	@Override
	protected String doInBackground(String... params) {

		// Returned as is on IOException, so parseSource gets an empty string, finds no tag and
		// plays nothing.
		String data = "";

		try {
			// Fetching the data from web service
			data = playvideo.downloadUrl(params[0]);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return data;
	}

	@Override
	protected void onPreExecute() {
		playvideo.progressDialog = new ProgressDialog(playvideo.activity, 1);
		playvideo.progressDialog.setTitle("اتصال با سرور");
		playvideo.progressDialog.setMessage("لطفا منتظر بمانید...");
		playvideo.progressDialog.setIndeterminate(true);
		playvideo.progressDialog.show();
	}

	@Override
	// Executes in UI thread, after the execution of
	// doInBackground()
	protected void onPostExecute(String result) {
		parseSource(result);

	}

	@Override
	protected void onProgressUpdate(Void... values) {
		handleProgress(values);
	}

	protected void handleProgress(Void... values) {
	}

	protected void parseSource(String result) {
		int videoStart = result.indexOf("video_src");

		if (videoStart != -1) {
			// Throws StringIndexOutOfBoundsException if no ">" follows the tag, since videoEnd is
			// then -1.
			int videoEnd = result.indexOf(">", videoStart);
			String videoDetails = result.substring(videoStart, videoEnd);

			// Keeps text from just after "file=" through the first "apt" after it; e.g. "video_src
			// file=v/x.apt" gives "v/x.apt".
			int fileStart = videoDetails.indexOf("file=") + 5;
			int fileEnd = videoDetails.indexOf("apt", fileStart) + 3;
			String videoSource = videoDetails.substring(fileStart, fileEnd);

			playvideo.playVideo(videoSource);


		}
	}
}
