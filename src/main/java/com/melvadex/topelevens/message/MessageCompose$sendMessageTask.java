/*
 * Sends a composed message through the inherited server task behind a waiting dialog, then reports
 * the outcome with a toast; on success it also returns to the messages page.
 */
package com.melvadex.topelevens.message;

import android.widget.Toast;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.server.broadcast$SendMessage;
import com.melvadex.topelevens.util.PageManager;

public class MessageCompose$sendMessageTask extends broadcast$SendMessage {
  final MessageCompose MC;

  public MessageCompose$sendMessageTask(MessageCompose messageCompose) {
    MC = messageCompose;
  }

  @Override
  protected void onPreExecute() {
    MyWaitingDialog.showDialogForTask(this);
  }

  protected void onPostExecute(Boolean sent) {
    MyWaitingDialog.dismiss();
    try {
      // A null result makes the unboxing throw, and the catch turns that into the same error toast
      // that false gives.
      if (sent) {
        Toast.makeText(MainActivity.act,
                "پیغام شما با موفقیت ارسال شد", Toast.LENGTH_SHORT).show();
        PageManager.showMessages();
      } else {
        Toast.makeText(MainActivity.act, "خطا", Toast.LENGTH_SHORT).show();
      }
    } catch (Exception e) {
      Toast.makeText(MainActivity.act, "خطا", Toast.LENGTH_SHORT).show();
    }
  }

}
