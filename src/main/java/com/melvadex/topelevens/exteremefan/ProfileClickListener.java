/*
 * Tap handler that reads the integer "userId" from the JSON object given at construction and asks
 * PageManager to show that user's profile; if the key is missing or not an integer, the
 * JSONException is only printed.
 */
package com.melvadex.topelevens.exteremefan;

import android.view.View;
import android.view.View.OnClickListener;

import com.melvadex.topelevens.util.PageManager;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileClickListener implements OnClickListener {
    final ExteremeFanListAdapter adapter;
    private final JSONObject data;

    ProfileClickListener(ExteremeFanListAdapter adapter, JSONObject data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        try {
            PageManager.showProfile(this.data.getInt("userId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
