/*
 * Handler that, on any message, clears both lists and rebuilds the conversation list from the
 * local database; ConfirmDeleteListener uses it after a delete.
 */
package com.melvadex.topelevens.message;

import android.os.Handler;
import android.os.Message;

import com.melvadex.topelevens.MainActivity;

class ReloadListHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		MessageList.list.clear();
		MessageListAdapter.messages.clear();
		MainActivity.mDbUser.getMessagesList(MessageList.list);
		MessageList.adapter.setList(MessageList.list);
	}
}
