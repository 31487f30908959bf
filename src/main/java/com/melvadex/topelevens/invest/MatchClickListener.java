/*
 * Keeps one invest's JSON object and, on click, opens the match page for its matchId; a missing or
 * non-integer matchId is only printed.
 */
package com.melvadex.topelevens.invest;

import android.view.View;
import android.view.View.OnClickListener;

import com.melvadex.topelevens.util.PageManager;

import org.json.JSONException;
import org.json.JSONObject;

class MatchClickListener implements OnClickListener {
	private final JSONObject obj;

	MatchClickListener(JSONObject obj) {
		this.obj = obj;
	}

	@Override
	public void onClick(View v) {
		try {
			PageManager.showMatch(obj.getInt("matchId"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
