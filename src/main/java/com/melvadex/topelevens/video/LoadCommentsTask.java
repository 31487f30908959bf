/*
 * Comment-fetch task that shows the next page of comments. It appends each parsed comment to
 * VideoDetail.comment_list and refreshes the adapter after each one. When a page is shorter than
 * GlobalInfo.commentLimit, it turns the footer into an end-of-comments label and removes its click
 * listener.
 */
package com.melvadex.topelevens.video;

import android.graphics.Color;

import com.melvadex.topelevens.comment.CommentHandler;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.broadcast$getVideoComments;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadCommentsTask extends broadcast$getVideoComments {
	final VideoDetail detail;

	LoadCommentsTask(VideoDetail videoDetail) {
		super();
		detail=videoDetail;
	}

	@Override
	protected void onPostExecute(JSONArray result) {
		showComments(result);

	}

	protected void showComments(JSONArray result) {
		// A short page ends paging: with a limit of 10, 7 results stop it, but exactly 10 leaves
		// the button active even if none remain.
		if (result.length() < GlobalInfo.commentLimit) {
			GlobalInfo.setTextAndFont(detail.see_more_comment, "پایان نظرات");
			detail.see_more_comment.setTextColor(Color.rgb(131, 186, 31));
			detail.video_comment_footer_see_more.setOnClickListener(null);
		}
		try {
			for (int i = 0; i < result.length(); i++) {
				JSONObject commentData = result.getJSONObject(i);
				VideoDetail.video_comment_detail = new ArrayList();

				VideoDetail.video_comment_detail = CommentHandler
						.extractCommentIndo(commentData);

				VideoDetail.comment_list.add(VideoDetail.video_comment_detail);
				detail.comment_adapter.notifyDataSetChanged();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
