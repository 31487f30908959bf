/*
 * Click handler that starts a MessageList$getFriends task for the held message list on the
 * parallel pool.
 */
package com.melvadex.topelevens.message;

import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class FriendsClickListener implements View.OnClickListener {
	final MessageList messageList;

	FriendsClickListener(MessageList messageList) {
		this.messageList = messageList;
	}

	@Override
	public void onClick(View v) {
		ParallelAsyncTask.setPoolExecutor(new MessageList$getFriends(messageList));
	}

}
