/*
 * Runs the inherited delete-message server call behind a waiting dialog. When the call finishes,
 * whatever its Boolean result, the message named by FriendRequest.messageId is removed from the
 * local database and the messages page is shown again.
 */
package com.melvadex.topelevens.message;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.server.broadcast$DeleteMessageBroadcast;
import com.melvadex.topelevens.util.PageManager;

public class FriendRequest$DeleteMessage extends broadcast$DeleteMessageBroadcast {
  protected void onPostExecute(Boolean message) {
    MyWaitingDialog.dismiss();
    MainActivity.mDbUser.deleteMessage(FriendRequest.messageId);
    PageManager.showMessages();
  }


  @Override
  protected void onPreExecute() {
    MyWaitingDialog.showDialogForTask(this);
  }
}
