/*
 * Task result handler that stores the name, thumbnail and image returned for each contact, then
 * rebuilds the conversation list from the database.
 */
package com.melvadex.topelevens.message;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.server.broadcast$getConversationInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageList$getConversationInfo extends broadcast$getConversationInfo {
	@Override
	protected void onPostExecute(JSONArray result) {
		try {
			// A missing key throws JSONException, which stops the loop and also skips the list
			// reload below.
			for (int i = 0; i < (result.length()); i++) {
				JSONObject obj = result.getJSONObject(i);
				MainActivity.mDbUser.setConversationInfo(
						obj.getString("id"), obj.getString("thumb"),
						obj.getString("image"), obj.getString("name"));
			}

			// Both lists are emptied before the reload, because getMessagesList fills the list it
			// is given.
			MessageList.list.clear();
			MessageListAdapter.messages.clear();
			MainActivity.mDbUser.getMessagesList(MessageList.list);
			MessageList.adapter.setList(MessageList.list);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
