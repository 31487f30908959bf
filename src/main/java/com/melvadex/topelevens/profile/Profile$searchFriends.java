/*
 * Runs a friend search through broadcast$searchFriends behind a waiting dialog. The resulting JSON
 * array, together with the query held in the static Profile.searchQuery, goes to
 * Friends.showSearchListFromJson.
 */
package com.melvadex.topelevens.profile;

import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.friends.Friends;
import com.melvadex.topelevens.server.broadcast$searchFriends;

import org.json.JSONArray;

public class Profile$searchFriends extends broadcast$searchFriends{

	final Profile profile;
	
	public Profile$searchFriends(Profile profile) {
		this.profile=profile;
	}

	@Override
	protected void onPostExecute(JSONArray result) {
		MyWaitingDialog.dismiss();
		
		Friends.showSearchListFromJson(result, Profile.searchQuery);
		
	}

	@Override
	protected void onPreExecute() {
		MyWaitingDialog.showDialogForTask(this);
	}

}
