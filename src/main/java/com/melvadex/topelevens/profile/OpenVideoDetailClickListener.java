/*
 * Shows a video item's detail in a full-screen dialog with no title bar, using the
 * video_detail_main layout on a transparent background. The VideoDetail is given the item's
 * "realId" and null or empty values for the rest.
 */
package com.melvadex.topelevens.profile;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.video.VideoDetail;

import org.json.JSONException;
import org.json.JSONObject;

class OpenVideoDetailClickListener implements View.OnClickListener
{
    private final JSONObject item;

    OpenVideoDetailClickListener(JSONObject item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = new Dialog(MainActivity.act, android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(R.layout.video_detail_main);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            new VideoDetail(null, null, dialog, "", "", "", this.item.getString("realId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached even when "realId" cannot be read, in which case the dialog shows its layout
        // with no VideoDetail behind it.
        dialog.show();
    }
}
