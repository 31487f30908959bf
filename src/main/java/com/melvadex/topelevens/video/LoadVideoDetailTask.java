/*
 * Fetches a video's details behind a waiting dialog. It then copies the first JSON object's fields
 * into VideoDetail, some into static fields and some into the instance. Last, it calls
 * videoHeaderContent to draw the header.
 */
package com.melvadex.topelevens.video;

import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.server.broadcast$getVideoDetail;
import com.melvadex.topelevens.util.DateDifference;

import org.json.JSONArray;
import org.json.JSONObject;

class LoadVideoDetailTask extends broadcast$getVideoDetail {

	final VideoDetail detail;

	LoadVideoDetailTask(VideoDetail videoDetail) {
		super();
		detail=videoDetail;
	}
	
	@Override
	protected void onPostExecute(JSONArray result) {
		showDetail(result);

	}

	@Override
	protected void onPreExecute() {
		MyWaitingDialog.showDialogForTask(this);
	}

	protected void showDetail(JSONArray result) {
		// Dismissed before parsing so the dialog closes even when the result is empty or
		// malformed.
		MyWaitingDialog.dismiss();

		// A missing key or empty array stops parsing there, keeps the fields set so far and skips
		// videoHeaderContent.
		try {
			JSONObject videoObject = result.getJSONObject(0);
			VideoDetail.video_Brief = videoObject.getString("videoBrief");

			detail.videoContent = videoObject
					.getString("videoContent");

			detail.videoImage = videoObject.getString("videoImage");

			detail.videoUrl = videoObject.getString("videoUrl");

			detail.commentCount = videoObject.getString("commentCount");

			VideoDetail.video_title = videoObject.getString("videoTitle");

			VideoDetail.video_time = DateDifference.calculate(videoObject
					.getString("videoDateTime"));

			VideoDetail.video_resource = videoObject.getString("videoResource");

			detail.videoHeaderContent();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
