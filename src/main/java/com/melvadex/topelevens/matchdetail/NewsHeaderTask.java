/*
 * Receives a page of match news headers as a JSON array when the background request finishes, and
 * appends them to the shared MatchNewsTitle.newslist. onPreExecute binds a waiting dialog to this
 * task. onPostExecute hands the array to parseNewsArray, which dismisses the dialog, updates the
 * see-more footer, turns each object into a seven-item row and finally tells the owner's adapter
 * to redraw. The owner's news fields are overwritten for each item and serve only as scratch space
 * while each row is built.
 */
package com.melvadex.topelevens.matchdetail;

import android.graphics.Color;
import android.view.View;

import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.broadcast$getMatchNewsHeader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NewsHeaderTask extends broadcast$getMatchNewsHeader
{
    final MatchNewsTitle owner;

    NewsHeaderTask(MatchNewsTitle paramMatchNewsTitle)
    {
        this.owner = paramMatchNewsTitle;
    }

    protected void parseNewsArray(JSONArray paramJSONArray)
    {
        int i = 0;
        // The dialog is dismissed before parsing, so it closes even if a JSON error ends the loop
        // early.
        MyWaitingDialog.dismiss();
        // Fewer than a full page means there is nothing more to load
        if (paramJSONArray.length() < 6)
        {
            // With fewer than 6 items, say 4, the see-more label is replaced and greyed to
            // rgb(190,190,190), and its layout loses its click listener, so no further page can be
            // requested from it.
            GlobalInfo.setTextAndFont(this.owner.seeMore, "\u0627\u0646\u062a\u0647\u0627\u06cc \u0627\u062e\u0628\u0627\u0631");
            this.owner.seeMore.setTextColor(Color.rgb(190, 190, 190));
            this.owner.seeMoreNewsLayout.setOnClickListener(null);
        }
        else
        {
            // A page of 6 or more items shows the list footer so the user can ask for the next
            // page.
            MatchNewsTitle.news_Title_List_Footer.setVisibility(View.VISIBLE);
        }
        try
        {
            // Each row holds, by index: 0 title, 1 resource, 2 the owner's DateDifferent() result,
            // 3 thumb, 4 id, 5 star, 6 starCount. NewsItemClickListener reads indexes 0, 1, 2 and
            // 4 by position, so this order must be kept.
            while (i < paramJSONArray.length())
            {
                JSONObject localJSONObject = paramJSONArray.getJSONObject(i);
                this.owner.newsId = localJSONObject.getString("id");
                this.owner.newsTitle = localJSONObject.getString("newsTitle");
                this.owner.newsResource = localJSONObject.getString("newsResource");
                this.owner.newsDateTime = localJSONObject.getString("newsDateTime");
                this.owner.newsThumb = localJSONObject.getString("newsThumb");
                this.owner.newsStar = localJSONObject.getString("newsStar");
                // A fresh list is needed for each item because newslist stores each row by
                // reference; reusing one list would make every row identical.
                this.owner.newsdetail = new ArrayList();
                this.owner.newsdetail.add(this.owner.newsTitle);
                this.owner.newsdetail.add(this.owner.newsResource);
                this.owner.newsdetail.add(this.owner.DateDifferent());
                this.owner.newsdetail.add(this.owner.newsThumb);
                this.owner.newsdetail.add(this.owner.newsId);
                this.owner.newsdetail.add(this.owner.newsStar);
                this.owner.newsdetail.add(localJSONObject.getString("starCount"));
                MatchNewsTitle.newslist.add(this.owner.newsdetail);
                i += 1;
            }
        }
        catch (JSONException localJSONException)
        {
            // A malformed item stops the loop, but rows already added stay in newslist.
            localJSONException.printStackTrace();
        }
        // This runs even after a JSON error, so the rows parsed so far still appear.
        this.owner.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPostExecute(JSONArray paramObject)
    {
        parseNewsArray(paramObject);
    }

    @Override
    protected void onPreExecute()
    {
        MyWaitingDialog.showDialogForTask(this);
      super.onPreExecute();
    }
}
