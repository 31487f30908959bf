/*
 * Turns a server JSON array of news headers into rows on the shared NewsTitle list and shows a
 * waiting dialog while the request runs. onPreExecute opens the dialog. onPostExecute closes it
 * and, when the result is not null, passes the array to parseNews, which appends one seven-item
 * list per entry and refreshes the adapter.
 */
package com.melvadex.topelevens.news;

import android.graphics.Color;
import android.view.View;

import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.broadcast$getNewsHeader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NewsHeaderLoader extends broadcast$getNewsHeader {
    final NewsTitle title;

    NewsHeaderLoader(NewsTitle title) {
        this.title = title;
    }

    protected void parseNews(JSONArray jsonArray) {
        MyWaitingDialog.dismiss();
        // Fewer than two entries, for example a reply with one, marks the list as finished. The
        // footer gets another label in green and loses its click listener until a tab button
        // installs a new one.
        if (jsonArray.length() < 2) {
            GlobalInfo.setTextAndFont(title.seeMore, "انتهای اخبار");
            title.seeMore.setTextColor(Color.rgb(131, 186, 31));
            title.seeMoreNewsLayout.setOnClickListener(null);
        } else {
            title.news_Title_List_Footer.setVisibility(View.VISIBLE);
        }

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                title.newsId = object.getString("id");
                title.newsTitle = object.getString("newsTitle");
                title.newsResource = object.getString("newsResource");
                title.newsDateTime = object.getString("newsDateTime");
                title.newsThumb = object.getString("newsThumb");
                title.newsStar = object.getString("newsStar");
                // The order of the row is fixed: NewsItemClickListener reads indexes 0, 1, 2 and 4
                // from it.
                title.newsdetail = new ArrayList();

                title.newsdetail.add(title.newsTitle);
                title.newsdetail.add(title.newsResource);
                title.newsdetail.add(title.DateDifferent());
                title.newsdetail.add(title.newsThumb);
                title.newsdetail.add(title.newsId);
                title.newsdetail.add(title.newsStar);
                title.newsdetail.add(object.getString("starCount"));
                title.newslist.add(title.newsdetail);
            }
        } catch (JSONException e) {
            // A malformed entry stops the loop, but the rows already added stay and the adapter is
            // still notified.
            e.printStackTrace();
        }

        title.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPostExecute(JSONArray result) {
        // A null result only closes the dialog, so the list and the footer are left as they were.
        if (result == null) {
            MyWaitingDialog.dismiss();
            return;
        }
        parseNews(result);
    }

    @Override
    protected void onPreExecute() {
        MyWaitingDialog.showDialogForTask(this);
        super.onPreExecute();
    }
}
