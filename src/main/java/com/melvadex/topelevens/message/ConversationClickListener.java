/*
 * Opens the conversation list entry at a fixed position: friend-request entries open a request
 * dialog, and all other entries open the conversation page.
 */
package com.melvadex.topelevens.message;

import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.util.PageManager;

class ConversationClickListener implements View.OnClickListener {
	final MessageListAdapter adapter;
	private final int position;

	ConversationClickListener(MessageListAdapter adapter,
			int position) {
		this.adapter = adapter;
		// The position indexes the static MessageListAdapter.messages when the click happens, so
		// it refers to whatever item is at that index then.
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Type "AF" entries are built from the stored friend request of that contact (id, date,
		// content), plus the entry's name and large image.
		if (((ConversationDetailHolder) MessageListAdapter.messages.get(position)).type
				.equals("AF")) {
			MessageDetailHolder det = MainActivity.mDbUser
					.getFriendRequestFromUser(((ConversationDetailHolder) MessageListAdapter.messages
							.get(position)).contactId);
			// The request id and the contact id are turned into strings by appending "".
			FriendRequest.showMessage(
					det.id + "",
					((ConversationDetailHolder) MessageListAdapter.messages
							.get(position)).contactName,
					det.date,
					((ConversationDetailHolder) MessageListAdapter.messages
							.get(position)).largeImage,
					det.content
					,
					((ConversationDetailHolder) MessageListAdapter.messages
							.get(position)).contactId + "");

		} else
			PageManager
					.showConversation((ConversationDetailHolder) MessageListAdapter.messages
							.get(position));
	}

}
