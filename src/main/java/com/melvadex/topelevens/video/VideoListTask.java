/*
 * Turns a fetched JSON array of video headers into VideoMain's static list and passes it, with the
 * last id and videoNational, to the title list. onPreExecute shows a waiting dialog tied to this
 * task. onPostExecute hands the result, possibly null, to parseVideoList.
 */
package com.melvadex.topelevens.video;

import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.server.broadcast$getVideoHeader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VideoListTask extends broadcast$getVideoHeader {
	VideoListTask(VideoMain main) {
		super();
		this.videoMain = main;
	}

	protected void parseVideoList(JSONArray array) {
		// The dialog is dismissed first so a null result still closes it. A null array then leaves
		// the list untouched.
		MyWaitingDialog.dismiss();
		if (array != null) {
			VideoMain.videolist = new ArrayList();
			array.length();

			try {
				VideoMain.videolist.clear();

				for(int i = 0; i < array.length(); ++i) {
					JSONObject item = array.getJSONObject(i);
					this.videoMain.videoId = item.getString("id");
					this.videoMain.videoTitle = item.getString("videoTitle");
					this.videoMain.videoResource = item.getString("videoResource");
					this.videoMain.videoDateTime = item.getString("videoDateTime");
					this.videoMain.videoThumb = item.getString("videoThumb");
					this.videoMain.videoStar = item.getString("videoStar");
					VideoMain.lastvideoId = this.videoMain.videoId;
					// Row layout: title, resource, date difference, thumb, id, star, starCount,
					// visit. Readers of the list rely on these indexes.
					ArrayList entry = new ArrayList();
					entry.add(this.videoMain.videoTitle);
					entry.add(this.videoMain.videoResource);
					entry.add(this.videoMain.DateDifferent());
					entry.add(this.videoMain.videoThumb);
					entry.add(this.videoMain.videoId);
					entry.add(this.videoMain.videoStar);
					entry.add(item.getString("starCount"));
					entry.add(item.getString("visit"));
					VideoMain.videolist.add(entry);
				}

				VideoMain.videoTitleList.setvideolist(VideoMain.videolist, VideoMain.lastvideoId, this.videoMain.videoNational);
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
		}

	}

	/**
	 * The result is a JSONArray, or null when the call failed.
	 */
	protected void onPostExecute(JSONArray result) {
		this.parseVideoList(result);
	}

	protected void onPreExecute() {
		MyWaitingDialog.showDialogForTask(this);
	}

	final VideoMain videoMain;
}
