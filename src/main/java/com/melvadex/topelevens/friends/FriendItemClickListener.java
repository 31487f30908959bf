/*
 * Handles a tap on a row of the friends dialog. In contact-list mode it builds an instant-message
 * conversation holder from the row's JSON, stores the conversation info through
 * MainActivity.mDbUser and opens the conversation. Otherwise it opens the contact's profile. After
 * that it closes the adapter's dialog.
 */
package com.melvadex.topelevens.friends;

import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.message.ConversationDetailHolder;
import com.melvadex.topelevens.util.PageManager;

import org.json.JSONException;
import org.json.JSONObject;

class FriendItemClickListener implements View.OnClickListener {
	final FriendsListAdapter adapter;
	private final JSONObject json;

	FriendItemClickListener(FriendsListAdapter adapter, JSONObject json) {
		this.adapter = adapter;
		this.json = json;
	}

	@Override
	public void onClick(View v) {
		try {
			// Reads the static flag last set by FriendsListAdapter.setContactList, so the mode is
			// whichever one was set most recently.
			if (FriendsListAdapter.contactList)
				try {

					ConversationDetailHolder dataHolder = new ConversationDetailHolder();
					dataHolder.contactId = json.getInt("id");
					dataHolder.contactName = json.getString("name");
					dataHolder.largeImage = json.getString("thumb");
					dataHolder.smallImage = json.getString("smallThumb");
					dataHolder.type = "im";
					MainActivity.mDbUser.setConversationInfo(
							json.getString("id"),
							json.getString("smallThumb"),
							json.getString("thumb"), json.getString("name"));
					PageManager.showConversation(dataHolder);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			else {
				PageManager.showProfile(json.getInt("id"));
			}
			adapter.dialog.dismiss();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
