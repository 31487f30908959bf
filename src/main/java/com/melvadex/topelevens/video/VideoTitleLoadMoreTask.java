/*
 * Appends a page of fetched video headers to VideoTitle's static list and refreshes its adapter.
 * The waiting dialog opens in onPreExecute and is dismissed on every path after the result
 * arrives. A short page also switches the see-more row to an end-of-list state.
 */
package com.melvadex.topelevens.video;

import android.graphics.Color;
import android.view.View;

import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.broadcast$getVideoHeader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VideoTitleLoadMoreTask extends broadcast$getVideoHeader {
	VideoTitleLoadMoreTask(VideoTitle videoTitle) {
		super();
		this.videoTitle = videoTitle;
	}

	protected void appendVideos(JSONArray array) {
		try {
			// fewer than two results means the end of the list was reached
			if(array.length() < 2) {
				GlobalInfo.setTextAndFont(this.videoTitle.seeMore, "انتهای لیست");
				this.videoTitle.seeMore.setTextColor(Color.rgb(131, 186, 31));
				// Removing the listener stops further fetches from this row until a tab click
				// attaches a new one.
				this.videoTitle.seeMorevideoLayout.setOnClickListener((View.OnClickListener)null);
			} else {
				VideoTitle.video_Title_List_Footer.setVisibility(View.VISIBLE);
			}

			// This runs even on a short page, so a page of one item sets the end label and still
			// adds that item.
			for(int i = 0; i < array.length(); ++i) {
				JSONObject item = array.getJSONObject(i);
				this.videoTitle.videoId = item.getString("id");
				this.videoTitle.videoTitle = item.getString("videoTitle");
				this.videoTitle.videoResource = item.getString("videoResource");
				this.videoTitle.videoDateTime = item.getString("videoDateTime");
				this.videoTitle.videoThumb = item.getString("videoThumb");
				this.videoTitle.videoStar = item.getString("videoStar");
				this.videoTitle.lastvideoId = this.videoTitle.videoId;
				// A new list per item keeps rows separate, even though the scratch fields on
				// videoTitle are overwritten each pass.
				this.videoTitle.videodetail = new ArrayList();
				this.videoTitle.videodetail.add(this.videoTitle.videoTitle);
				this.videoTitle.videodetail.add(this.videoTitle.videoResource);
				this.videoTitle.videodetail.add(this.videoTitle.DateDifferent());
				this.videoTitle.videodetail.add(this.videoTitle.videoThumb);
				this.videoTitle.videodetail.add(this.videoTitle.videoId);
				this.videoTitle.videodetail.add(this.videoTitle.videoStar);
				this.videoTitle.videodetail.add(item.getString("starCount"));
				this.videoTitle.videodetail.add(item.getString("visit"));
				VideoTitle.videolist.add(this.videoTitle.videodetail);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		this.videoTitle.adapter.notifyDataSetChanged();
		MyWaitingDialog.dismiss();
	}

	/**
	 * The result is a JSONArray, or null when the call failed.
	 */
	protected void onPostExecute(JSONArray result) {
		// A failed call closes the dialog but leaves the list and see-more label unchanged.
		if(result == null) {
			MyWaitingDialog.dismiss();
			return;
		}

		this.appendVideos(result);
	}

	protected void onPreExecute() {
		MyWaitingDialog.showDialogForTask(this);
	}

	final VideoTitle videoTitle;
}
