/*
 * Sends an answer to a friend request through the inherited server task, with a waiting dialog
 * shown meanwhile. When the task finishes, whatever its Boolean result, the request message held
 * in FriendRequest.messageId is deleted locally and the messages page is shown again.
 */
package com.melvadex.topelevens.message;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.server.broadcast$FriendRequestResponde;
import com.melvadex.topelevens.util.PageManager;

public class FriendRequest$friendRequestResponde extends broadcast$FriendRequestResponde {
  protected void onPostExecute(Boolean response) {
    MyWaitingDialog.dismiss();
    MainActivity.mDbUser.deleteMessage(FriendRequest.messageId);
    PageManager.showMessages();
  }


  @Override
  protected void onPreExecute() {
    MyWaitingDialog.showDialogForTask(this);
  }
}
