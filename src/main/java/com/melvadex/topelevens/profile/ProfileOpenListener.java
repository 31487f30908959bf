/*
 * Opens the profile page for the clicked item's integer relatedId via PageManager.showProfile. A
 * missing or non-numeric relatedId throws JSONException, which is printed, and nothing opens.
 */
package com.melvadex.topelevens.profile;

import android.view.View;

import com.melvadex.topelevens.util.PageManager;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileOpenListener implements View.OnClickListener {
    private final JSONObject profileJson;

    ProfileOpenListener(JSONObject p) {
        profileJson = p;
    }

    @Override
    public void onClick(View v) {
        try {
            PageManager.showProfile(profileJson.getInt("relatedId"));
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }
}
