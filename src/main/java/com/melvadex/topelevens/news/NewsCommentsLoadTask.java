/*
 * Fetches a page of comments and appends each entry to NewsDetail's static comment list.
 * onPreExecute shows a waiting dialog tied to this task. onPostExecute hands the array to
 * handleComments, which dismisses that dialog, flags the end of comments on a short page and
 * notifies the adapter after each entry.
 */
package com.melvadex.topelevens.news;

import android.graphics.Color;

import com.melvadex.topelevens.comment.CommentHandler;
import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.broadcast$getNewsComment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NewsCommentsLoadTask extends broadcast$getNewsComment {
	final NewsDetail detail;
	NewsCommentsLoadTask(NewsDetail news) {
		super();
		detail = news;
	}

	protected void handleComments(JSONArray jArray) {
		MyWaitingDialog.dismiss();
		// A page shorter than the limit means no more comments. With a limit of 10 and 7 returned,
		// the end label is shown and the footer listener is removed, so no further loads can
		// start.
		if(jArray.length() < GlobalInfo.commentLimit)
		{
			GlobalInfo.setTextAndFont(detail.see_more_comment,"پایان نظرات");
			detail.see_more_comment.setTextColor(Color.rgb(131, 186, 31));
			detail.news_comment_footer_see_more.setOnClickListener(null);
		}
		// A JSONException stops the loop; comments added before it stay in the list.
		try {
			for (int i = 0; i < jArray.length(); ++i) {
				JSONObject ejo = jArray.getJSONObject(i);
				NewsDetail.news_comment_detail = new ArrayList();
				NewsDetail.news_comment_detail = CommentHandler.extractCommentIndo(ejo);
				NewsDetail.comment_list.add(NewsDetail.news_comment_detail);								 
				detail.comment_adapter.notifyDataSetChanged();
			}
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
