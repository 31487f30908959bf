/*
 * Handler that, on any message, redraws the held conversation adapter and scrolls the static
 * conversation list to its last row.
 */
package com.melvadex.topelevens.message;

import android.os.Handler;
import android.os.Message;

class ConversationRefreshHandler extends Handler {
	final MessageConversationAdapter adapter;

	ConversationRefreshHandler(MessageConversationAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		adapter.notifyDataSetChanged();
		MessageConversation.listView
				.setSelection(MessageConversation.adapter.getCount() - 1);
	}
}
