/*
 * Appends a further page of comments to a MarketDetail. When the page holds fewer than
 * GlobalInfo.commentLimit entries, the see-more footer gets a green end label and loses its click
 * listener, so LoadMoreCommentsListener can no longer fire. Each comment is then added to the
 * static comment_list, and commentId advances to the last one, which becomes the next cursor.
 */
package com.melvadex.topelevens.market;

import android.graphics.Color;

import com.melvadex.topelevens.comment.CommentHandler;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.broadcast$getItemComment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MoreCommentsLoader extends broadcast$getItemComment {

	final MarketDetail detail;
	
	MoreCommentsLoader(MarketDetail detail){
		this.detail = detail;
	}
	
    protected void appendComments(JSONArray jsonArray) {
		// For example, with a limit of 10 a page of 7 ends paging. A full page of 10 keeps the
		// footer active even if nothing follows.
		if(jsonArray.length() < GlobalInfo.commentLimit){
			GlobalInfo.setTextAndFont(detail.see_more_comment, "پایان نظرات");
			detail.see_more_comment.setTextColor(Color.rgb(131, 186, 31));
			detail.market_comment_footer_see_more.setOnClickListener(null);
		}
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                detail.commentId = jsonObject.getString("commentId");
                detail.itemComment = jsonObject.getString("comment");
                MarketDetail.market_comment_detail = new ArrayList<String>();
                MarketDetail.market_comment_detail = CommentHandler.extractCommentIndo(jsonObject);
                MarketDetail.comment_list.add(MarketDetail.market_comment_detail);
                // This is called once per added comment inside the loop, so the list refreshes as
                // each row arrives.
                detail.comment_adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(JSONArray jsonArray) {
        appendComments(jsonArray);
    }
}
