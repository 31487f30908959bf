/*
 * Fetches comments and appends every parsed entry to NewsDetail's static comment list. It then
 * calls comment() once to redraw, instead of notifying the adapter for each entry. The waiting
 * dialog shown in onPreExecute is dismissed first thing in handleComments.
 */
package com.melvadex.topelevens.news;

import com.melvadex.topelevens.comment.CommentHandler;
import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.server.broadcast$getNewsComment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

 	class NewsCommentsRefreshTask extends broadcast$getNewsComment {
 		final NewsDetail detail;
		NewsCommentsRefreshTask(NewsDetail news) {
			super();
			detail = news;
		}

		protected void handleComments(JSONArray jArray) {
			MyWaitingDialog.dismiss();
			try {
				for (int i = 0; i < jArray.length(); ++i) {
					JSONObject ejo = jArray.getJSONObject(i);
					NewsDetail.news_comment_detail = new ArrayList();
					NewsDetail.news_comment_detail = CommentHandler.extractCommentIndo(ejo);
					NewsDetail.comment_list.add(NewsDetail.news_comment_detail);								 
				}
				// Reached only when every entry parsed; on a JSONException the redraw is skipped,
				// but entries added before the error remain.
				detail.comment();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPostExecute(JSONArray result) {

			handleComments(result);

		}

		@Override
		protected void onPreExecute() {
			MyWaitingDialog.showDialogForTask(this);
			super.onPreExecute();
		}
	}
