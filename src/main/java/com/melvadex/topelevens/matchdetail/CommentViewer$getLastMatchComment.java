/*
 * Receives newer match comments from the server and puts them at the top of the shared comment
 * list. The list view keeps the rows the user was looking at in the same place on screen.
 */
package com.melvadex.topelevens.matchdetail;

import android.view.View;

import com.melvadex.topelevens.comment.CommentHandler;
import com.melvadex.topelevens.server.broadcast$getLastMatchComment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentViewer$getLastMatchComment extends broadcast$getLastMatchComment {
	protected void onPostExecute(JSONArray result) {
		JSONObject comment;
		try{
			// Keep the scroll position while new comments are prepended
			int index = CommentViewer.listView2.getFirstVisiblePosition();
			View v = CommentViewer.listView2.getChildAt(0);
			int top = (v == null) ? 0 : v.getTop();
			// The array is walked from its end and each entry is inserted at index 0, so it keeps
			// its order. For [a, b], b goes in first and then a, giving [a, b, older...].
			for (int i = result.length()-1; i >= 0; i--) {

				comment = result.getJSONObject(i);
				CommentViewer.news_comment_detail = new ArrayList();
				CommentViewer.news_comment_detail = CommentHandler.extractCommentIndo(comment);
				CommentViewer.comment_list.add(0,CommentViewer.news_comment_detail);
			}
			CommentViewer.comment_adapter.notifyDataSetChanged();
			// The first visible position moves by the number of inserted rows at the same pixel
			// offset. For example, position 3 with 2 new comments becomes 5.
			CommentViewer.listView2.setSelectionFromTop(index + result.length(), top);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
