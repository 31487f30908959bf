/*
 * Fetches the friend list while a waiting dialog is shown. When the result arrives, it closes the
 * dialog and shows the friends list from the JSON, with the flag set to true.
 */
package com.melvadex.topelevens.message;

import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.friends.Friends;
import com.melvadex.topelevens.server.broadcast$getFriends;

import org.json.JSONArray;

public class MessageList$getFriends extends broadcast$getFriends {
	final MessageList messageList;

	public MessageList$getFriends(MessageList messageList) {
		this.messageList = messageList;
	}

	@Override
	protected void onPostExecute(JSONArray result) {
		MyWaitingDialog.dismiss();
		Friends.showFriendsListFromJson(result, true);
	}

	@Override
	protected void onPreExecute() {
		MyWaitingDialog.showDialogForTask(this);
	}
}
