/*
 * Shows the first page of comments for a MarketDetail once the broadcast$getItemComment request
 * returns. CommentHandler turns each JSON comment into a row, the row is appended to the static
 * MarketDetail.comment_list, and then detail.comment() is called to display the list.
 */
package com.melvadex.topelevens.market;

import com.melvadex.topelevens.comment.CommentHandler;
import com.melvadex.topelevens.server.broadcast$getItemComment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ItemCommentsLoader extends broadcast$getItemComment {

	final MarketDetail detail;
	
	ItemCommentsLoader(MarketDetail detail){
		this.detail = detail;
	}
	
    protected void addComments(JSONArray jsonArray) {
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // The last comment's id is the cursor for the first "more comments" request.
                detail.commentId = jsonObject.getString("commentId");
                // This empty list is replaced on the next line, so each row added to comment_list
                // is the object returned by extractCommentIndo.
                MarketDetail.market_comment_detail = new ArrayList<String>();
                MarketDetail.market_comment_detail = CommentHandler.extractCommentIndo(jsonObject);
                MarketDetail.comment_list.add(MarketDetail.market_comment_detail);
            }
            // This call is reached only when every entry parses. A JSONException partway through
            // skips it, although the rows already added stay in comment_list.
            detail.comment();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(JSONArray jsonArray) {
        addComments(jsonArray);
    }
}
