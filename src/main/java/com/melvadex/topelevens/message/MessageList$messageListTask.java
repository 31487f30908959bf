/*
 * Fetches new messages from the server, spins the loading icon while the request runs, and saves
 * each returned message locally in one database transaction. Contacts that still lack stored info
 * are then sent to MessageList$getConversationInfo; when there are none, the conversation list is
 * rebuilt directly.
 */
package com.melvadex.topelevens.message;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.server.broadcast$getNewMessageList;
import com.melvadex.topelevens.util.ParallelAsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageList$messageListTask extends broadcast$getNewMessageList {
	@Override
	protected void onPreExecute() {
		Animation rotate = AnimationUtils.loadAnimation(MainActivity.act,
				R.anim.progressbar_anim);
		MessageList.loadingIcon.startAnimation(rotate);
	}

	@Override
	protected void onPostExecute(JSONArray result) {
		MessageList.loadingIcon.clearAnimation();
		// The transaction wraps all the saveMessage calls, so the database commits them together.
		MainActivity.mDbUser.mDb.beginTransaction();
		for (int i = 0; i < (result.length()); i++) {
			try {
				JSONObject obj = result.getJSONObject(i);
				MessageDetailHolder msg = new MessageDetailHolder();
				msg.content = obj.getString("content");
				msg.date = obj.getString("dateTime");
				msg.fromId = obj.getString("fromId");
				msg.id = obj.getInt("id");
				msg.toId = obj.getString("toId");
				msg.type = obj.getString("type");

				// "0" stands for the current user
				if (obj.getBoolean("myself")) {
					msg.fromId = "0";
					msg.conversationUserId = msg.toId;
					msg.read = 1;
				} else {
					// For incoming messages, the conversation is keyed by the sender, toId becomes
					// the current user, and the message stays unread.
					msg.conversationUserId = msg.fromId;
					msg.toId = "0";
					msg.read = 0;
				}
				MainActivity.mDbUser.saveMessage(msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		MainActivity.mDbUser.mDb.setTransactionSuccessful();
		MainActivity.mDbUser.mDb.endTransaction();

		// getNewConversations returns contacts without stored info; their JSON text becomes the
		// argument of the info task.
		JSONArray unknown = MainActivity.mDbUser.getNewConversations();
		if (unknown.length() != 0) {
			ParallelAsyncTask.setPoolExecutor(new MessageList$getConversationInfo(), unknown.toString());
		} else {
			MessageList.list.clear();
			MessageListAdapter.messages.clear();
			MainActivity.mDbUser.getMessagesList(MessageList.list);
			MessageList.adapter.setList(MessageList.list);
		}
	}
};
