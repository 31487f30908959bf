/*
 * Opens the profile of the user whose id is stored as the int "relatedId" in the item. If that key
 * is missing or cannot be read as an int, the exception is printed and nothing opens.
 */
package com.melvadex.topelevens.profile;

import android.view.View;

import com.melvadex.topelevens.util.PageManager;

import org.json.JSONException;
import org.json.JSONObject;

class ShowProfileClickListener implements View.OnClickListener
{
    private final JSONObject item;

    ShowProfileClickListener(JSONObject item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        try {
            PageManager.showProfile(this.item.getInt("relatedId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
