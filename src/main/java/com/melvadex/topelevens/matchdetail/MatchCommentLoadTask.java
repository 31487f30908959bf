/*
 * Appends one page of match comments to CommentViewer's shared list. onPreExecute uses the static
 * loadMore flag as a busy marker and cancels a second load while one is in flight. addComments
 * clears the flag, marks the end of comments when a page comes back short, then parses each JSON
 * entry and appends it.
 */
package com.melvadex.topelevens.matchdetail;

import android.graphics.Color;

import com.melvadex.topelevens.comment.CommentHandler;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.broadcast$getMatchComment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MatchCommentLoadTask extends broadcast$getMatchComment {

    final CommentViewer viewer;

    MatchCommentLoadTask(CommentViewer viewer) {
        this.viewer = viewer;
    }

    protected void addComments(JSONArray jsonArray) {
        // The flag is reset before parsing so a later click can start another load even if parsing
        // fails.
        CommentViewer.loadMore = false;
        // A short page means there are no further comments to load
        if (jsonArray.length() < GlobalInfo.commentLimit) {
            // The footer turns green and loses its click listener, so no further loads can start
            // from it.
            GlobalInfo.setTextAndFont(CommentViewer.see_more_comment, "پایان نظرات");
            CommentViewer.see_more_comment.setTextColor(Color.rgb(131, 186, 31));
            CommentViewer.news_comment_footer_see_more.setOnClickListener(null);
        }
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                CommentViewer.news_comment_detail = new ArrayList<>();
                CommentViewer.news_comment_detail = CommentHandler.extractCommentIndo(jsonObject1);
                CommentViewer.comment_list.add(CommentViewer.news_comment_detail);
                // The adapter is notified after each added entry, so the list refreshes during the
                // loop; a JSON error stops the loop and keeps the entries already added.
                CommentViewer.comment_adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(JSONArray obj) {
        addComments(obj);
    }

    @Override
    protected void onPreExecute() {
        // A load already in flight makes this one cancel itself; otherwise setting the flag claims
        // the slot until addComments clears it.
        if (CommentViewer.loadMore) {
            this.cancel(true);
        } else {
            CommentViewer.loadMore = true;
        }
    }
}
