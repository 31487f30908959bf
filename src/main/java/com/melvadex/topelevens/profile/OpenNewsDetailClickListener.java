/*
 * Shows a news item's detail in a full-screen dialog with no title bar, using the news_detail_main
 * layout over a transparent window background. The NewsDetail receives only the item's "realId",
 * with null or empty values for its other arguments.
 */
package com.melvadex.topelevens.profile;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.news.NewsDetail;

import org.json.JSONException;
import org.json.JSONObject;

class OpenNewsDetailClickListener implements View.OnClickListener
{
    private final JSONObject item;

    OpenNewsDetailClickListener(JSONObject item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = new Dialog(MainActivity.act, android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(R.layout.news_detail_main);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            new NewsDetail(null, null, dialog, "", "", "", this.item.getString("realId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If "realId" is missing, no NewsDetail is created, yet the dialog is still shown with its
        // bare layout.
        dialog.show();
    }
}
