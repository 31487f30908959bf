/*
 * Footer click handler that refills MessageList.list from the local database and gives it to the
 * adapter.
 */
package com.melvadex.topelevens.message;

import android.view.View;

import com.melvadex.topelevens.MainActivity;

class ReloadListClickListener implements View.OnClickListener {
	final MessageList messageList;

	ReloadListClickListener(MessageList messageList) {
		this.messageList = messageList;
	}

	@Override
	public void onClick(View arg0) {
		MessageList.list.clear();
		MainActivity.mDbUser.getMessagesList(MessageList.list);
		// The adapter's messages need no clearing here, because setList replaces them with a copy
		// of the list.
		MessageList.adapter.setList(MessageList.list);
	}
}
