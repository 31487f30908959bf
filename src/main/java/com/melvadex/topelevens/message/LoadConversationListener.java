/*
 * Click handler that reads more messages of one conversation from the local database and appends
 * them to the conversation screen.
 */
package com.melvadex.topelevens.message;

import android.view.View;

import com.melvadex.topelevens.MainActivity;

import org.json.JSONArray;

class LoadConversationListener implements View.OnClickListener {
	final MessageConversation conversation;
	private final int position;

	LoadConversationListener(MessageConversation conversation,
			int position) {
		this.conversation = conversation;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The position is passed as a string key, and the adapter's current count is passed with
		// it; addMessages receives the returned rows.
		JSONArray messages = MainActivity.mDbUser.getConversation(
				position + "", MessageConversation.adapter.getCount());

		conversation.addMessages(messages);
	}
}
