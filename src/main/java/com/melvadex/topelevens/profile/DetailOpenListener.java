/*
 * Opens a detail view chosen by the item's "type" string. For "NC" and "VC" it builds a
 * full-screen dialog with a transparent window background, hands it to NewsDetail or VideoDetail
 * with the item's realId, then shows it. For "MC" it passes the whole item to CommentsDialog. Any
 * other type does nothing, and a missing key throws JSONException, which is printed.
 */
package com.melvadex.topelevens.profile;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.matchdetail.CommentsDialog;
import com.melvadex.topelevens.news.NewsDetail;
import com.melvadex.topelevens.video.VideoDetail;

import org.json.JSONException;
import org.json.JSONObject;

class DetailOpenListener implements View.OnClickListener {
    private final JSONObject itemJson;

    DetailOpenListener(JSONObject p) {
        itemJson = p;
    }

    @Override
    public void onClick(View v) {
        try {
            if(itemJson.getString("type").equals("NC")) {
                final Dialog dialog = new Dialog(MainActivity.act, android.R.style.Theme_Black_NoTitleBar);
                dialog.setContentView(R.layout.news_detail_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                // Only realId is read from the item here, and the two nulls and three empty
                // strings are fixed arguments. The dialog is shown only after NewsDetail has been
                // constructed on it.
                NewsDetail newsFeedDialog = new NewsDetail(null,null,dialog, "", "", "", itemJson.getString("realId"));
                dialog.show();
            }
            else if(itemJson.getString("type").equals("VC")) {
                final Dialog dialog = new Dialog(MainActivity.act, android.R.style.Theme_Black_NoTitleBar);
                dialog.setContentView(R.layout.video_detail_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                VideoDetail videoDetail = new VideoDetail(null,null,dialog, "", "", "", itemJson.getString("realId"));
                dialog.show();
            }
            else if(itemJson.getString("type").equals("MC")) {
                CommentsDialog commentsDialog = new CommentsDialog(itemJson);
            }
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }
}
