/*
 * Loads one news item's full content. onPreExecute shows a waiting dialog. onPostExecute hands the
 * array to handleContent, which copies the first object into NewsDetail's static and instance
 * fields and then calls newsHeaderContent to render them.
 */
package com.melvadex.topelevens.news;

import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.server.broadcast$getNewsContent;
import com.melvadex.topelevens.util.DateDifference;

import org.json.JSONArray;
import org.json.JSONObject;

class NewsContentLoadTask extends broadcast$getNewsContent {
	final NewsDetail detail;

	NewsContentLoadTask(NewsDetail news) {
		super();
		detail = news;
	}

	protected void handleContent(JSONArray data) {
		MyWaitingDialog.dismiss();
		JSONObject jsonObj;
		// A missing key, an empty array or a null result is caught and printed. Fields assigned
		// before the failure keep their new values, and newsHeaderContent is not called.
		try {
			jsonObj = data.getJSONObject(0);
			NewsDetail.news_Brief = jsonObj.getString("newsBrief");
			detail.newsContent = jsonObj.getString("newsContent");
			detail.newsImage = jsonObj.getString("newsImage");
			detail.commentCount = jsonObj.getString("commentCount");
			NewsDetail.news_title = jsonObj.getString("newsTitle");
			NewsDetail.news_time = DateDifference.calculate(jsonObj
					.getString("newsDateTime"));
			NewsDetail.news_resource = jsonObj.getString("newsResource");
			detail.newsHeaderContent();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPostExecute(JSONArray result) {
		handleContent(result);
	}

	@Override
	protected void onPreExecute() {
		MyWaitingDialog.showDialogForTask(this);
		super.onPreExecute();
	}
}
