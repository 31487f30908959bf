/*
 * Handles the message icon in the friends dialog. It builds an instant-message conversation holder
 * from the row's id, name, thumb and smallThumb fields, records the same values through
 * MainActivity.mDbUser.setConversationInfo, opens the conversation page and closes the adapter's
 * dialog.
 */
package com.melvadex.topelevens.friends;

import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.message.ConversationDetailHolder;
import com.melvadex.topelevens.util.PageManager;

import org.json.JSONException;
import org.json.JSONObject;

class FriendMessageClickListener implements View.OnClickListener {
	final FriendsListAdapter adapter;
	private final JSONObject json;

	FriendMessageClickListener(FriendsListAdapter adapter, JSONObject json) {
		this.adapter = adapter;
		this.json = json;
	}

	@Override
	public void onClick(View v) {
		try {
			ConversationDetailHolder dataHolder = new ConversationDetailHolder();
			dataHolder.contactId = json.getInt("id");
			dataHolder.contactName = json.getString("name");
			dataHolder.largeImage = json.getString("thumb");
			dataHolder.smallImage = json.getString("smallThumb");
			dataHolder.type = "im";
			MainActivity.mDbUser.setConversationInfo(json.getString("id"),
					json.getString("smallThumb"), json.getString("thumb"),
					json.getString("name"));
			// A missing key throws before this point, so the conversation is not opened and the
			// dialog stays open.
			PageManager.showConversation(dataHolder);
			adapter.dialog.dismiss();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
