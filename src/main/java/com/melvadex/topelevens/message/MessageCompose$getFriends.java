/*
 * Fetches the friend list from the server while a waiting dialog is shown. The JSON result goes to
 * Friends.showFriendsListFromJson with the flag true, the same call MessageCompose.FriendListLoad
 * makes with the local list.
 */
package com.melvadex.topelevens.message;

import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.friends.Friends;
import com.melvadex.topelevens.server.broadcast$getFriends;

import org.json.JSONArray;

public class MessageCompose$getFriends extends broadcast$getFriends {
  final MessageCompose MC;

  public MessageCompose$getFriends(MessageCompose messageCompose) {
    MC = messageCompose;
  }

  /**
   * Closes the waiting dialog before showing the list.
   */
  protected void onPostExecute(JSONArray users) {
    MyWaitingDialog.dismiss();
    Friends.showFriendsListFromJson(users, true);
  }


  @Override
  protected void onPreExecute() {
    MyWaitingDialog.showDialogForTask(this);
  }
}
