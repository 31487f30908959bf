/*
 * Click handler that sends an empty message to MessageList.refreshListHandler, which starts a new
 * server fetch.
 */
package com.melvadex.topelevens.message;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final MessageList messageList;

	RefreshClickListener(MessageList messageList) {
		this.messageList = messageList;
	}

	@Override
	public void onClick(View v) {
		MessageList.refreshListHandler.sendEmptyMessage(0);
	}

}
