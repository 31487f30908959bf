/*
 * Opens the profile page for the row's integer id when the row is tapped; an id that is missing or
 * not a number only prints the exception, and nothing opens.
 */
package com.melvadex.topelevens.friends;

import android.view.View;

import com.melvadex.topelevens.util.PageManager;

import org.json.JSONException;
import org.json.JSONObject;

class ViewProfileClickListener implements View.OnClickListener {
	private final JSONObject json;

	ViewProfileClickListener(JSONObject json) {
		this.json = json;
	}

	@Override
	public void onClick(View v) {
		try {
			PageManager.showProfile(json.getInt("id"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
