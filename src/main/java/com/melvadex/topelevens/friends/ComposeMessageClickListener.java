/*
 * Click handler for a list row's message icon: it opens the message compose page and then fills in
 * the receiver from the row's JSON id, name and thumb fields.
 */
package com.melvadex.topelevens.friends;

import android.view.View;

import com.melvadex.topelevens.message.MessageCompose;
import com.melvadex.topelevens.util.PageManager;

import org.json.JSONException;
import org.json.JSONObject;

class ComposeMessageClickListener implements View.OnClickListener {
	private final JSONObject json;

	ComposeMessageClickListener(JSONObject json) {
		this.json = json;
	}

	@Override
	public void onClick(View v) {
		// The page is shown before the JSON is read, so a missing key still leaves the compose
		// page open, just without a receiver set.
		PageManager.showMessagesCompose();
		try {
			MessageCompose.setReceiver(json.getString("id"),
					json.getString("name"), json.getString("thumb"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
