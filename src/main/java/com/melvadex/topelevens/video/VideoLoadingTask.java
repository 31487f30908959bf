/*
 * Background fetch for the playvideo list. Before it runs, it shows an indeterminate progress
 * dialog on playvideo.activity. When it finishes, it dismisses that dialog and hands the result
 * string to playvideo.showEntries.
 */
package com.melvadex.topelevens.video;

import android.app.ProgressDialog;

import com.melvadex.topelevens.server.broadcast$video;

class VideoLoadingTask extends broadcast$video {

	ProgressDialog progressDialog;

	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(playvideo.activity, 1);
		progressDialog.setTitle("اتصال با سرور");
		progressDialog.setMessage("لطفا منتظر بمانید...");
		progressDialog.setIndeterminate(true);
		progressDialog.show();
	}

	protected void showResult(String result) {
		progressDialog.dismiss();
		playvideo.showEntries(result);
	}

}
