/*
 * Loads news headers and turns each JSON object into a seven-entry row stored in NewsMain's static
 * newslist. onPreExecute shows the waiting dialog. onPostExecute passes the result to
 * handleHeaders, which dismisses it, rebuilds the list and hands it to the title page. Each field
 * is also written onto the NewsMain instance, so after the loop those fields hold the last entry's
 * values.
 */
package com.melvadex.topelevens.news;

import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.server.broadcast$getNewsHeader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NewsHeaderLoadTask extends broadcast$getNewsHeader {
	final NewsMain main;

	NewsHeaderLoadTask(NewsMain news) {
		super();
		main = news;
	}

	protected void handleHeaders(JSONArray data) {
		MyWaitingDialog.dismiss();
		// A null result leaves the previous newslist untouched.
		if (data != null) {
			NewsMain.newslist = new ArrayList();
			int recordCount = 0;
			recordCount = data.length();

			NewsMain.newslist.clear();
			ArrayList newsdetail = null;
			JSONObject jsonObj;
			try {
				for (int i = 0; i < data.length(); i++) {
					jsonObj = data.getJSONObject(i);
					main.newsId = jsonObj.getString("id");
					main.newsTitle = jsonObj.getString("newsTitle");
					main.newsResource = jsonObj.getString("newsResource");
					main.newsDateTime = jsonObj.getString("newsDateTime");
					main.newsThumb = jsonObj.getString("newsThumb");
					main.newsStar = jsonObj.getString("newsStar");
					// Readers take these rows by index: 0 title, 1 resource, 2 formatted date, 3
					// thumb, 4 id, 5 star, 6 star count.
					newsdetail = new ArrayList();
					newsdetail.add(main.newsTitle);
					newsdetail.add(main.newsResource);
					newsdetail.add(NewsMain.DateDifferent(main.newsDateTime));
					newsdetail.add(main.newsThumb);
					newsdetail.add(main.newsId);
					newsdetail.add(main.newsStar);
					newsdetail.add(jsonObj.getString("starCount"));

					NewsMain.newslist.add(newsdetail);
				}
				// Runs only if every entry parsed; a single JSONException drops the whole page.
				// Before the list page exists, the page shows the rows itself when built.
				if (NewsMain.newsTitleList != null)
					NewsMain.newsTitleList.setnewslist(NewsMain.newslist,
							NewsMain.lastNewsId, main.newsNational);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onPostExecute(JSONArray result) {
		handleHeaders(result);
	}

	@Override
	protected void onPreExecute() {
		MyWaitingDialog.showDialogForTask(this);
		super.onPreExecute();
	}
}
