/*
 * Comment-fetch task that, on completion, appends each returned comment to the shared
 * VideoDetail.comment_list and then has VideoDetail rebuild the comment view once. Unlike
 * LoadCommentsTask, it leaves the see-more footer alone and does not notify the adapter per item.
 */
package com.melvadex.topelevens.video;

import com.melvadex.topelevens.comment.CommentHandler;
import com.melvadex.topelevens.server.broadcast$getVideoComments;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadCommentsAndRefreshTask extends broadcast$getVideoComments {
	final VideoDetail detail;

	LoadCommentsAndRefreshTask(VideoDetail videoDetail) {
		super();
		detail=videoDetail;
	}

	@Override
	protected void onPostExecute(JSONArray result) {
		appendComments(result);

	}

	protected void appendComments(JSONArray result) {
		try {
			for (int i = 0; i < result.length(); i++) {
				JSONObject commentData = result.getJSONObject(i);
				VideoDetail.video_comment_detail = new ArrayList();

				VideoDetail.video_comment_detail = CommentHandler
						.extractCommentIndo(commentData);

				VideoDetail.comment_list.add(VideoDetail.video_comment_detail);

			}

			// Runs once, after the loop; a JSONException skips it and keeps the comments already
			// appended.
			detail.comment();

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
