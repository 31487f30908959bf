/*
 * Drives the compose-message screen. init looks up the screen's views, sets their labels and wires
 * the receiver and send buttons; setReceiver later fills in the chosen contact. The views and the
 * receiver id are static fields so that setReceiver, which has no instance, can update them, and
 * so it only works after init has run. Choosing a receiver lists friends from the local database,
 * or fetches them from the server when that list is empty. Sending posts the receiver, subject and
 * text through MessageCompose$sendMessageTask.
 */
package com.melvadex.topelevens.message;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.friends.Friends;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.util.ParallelAsyncTask;

import org.json.JSONArray;

public class MessageCompose {
  static TextView receiverNameView;
  static View receiverButton;
  static ImageView receiverImageView;
  static TextView receiverHint;
  /**
   * Holds "0" until a receiver is chosen; init resets it to that value.
   */
  static String receiverId;

  public static void setReceiver(String userId, String name, String image) {
    receiverNameView.setText(name);
    MessageCompose.receiverId = userId;
    // Both the literal "null" and an empty string hide the avatar, yet the download below still
    // runs in either case.
    if (image.equals("null") || image.equals(""))
      receiverImageView.setVisibility(View.GONE);
    else
      receiverImageView.setVisibility(View.VISIBLE);
    MainActivity.imageDownloader.download(image, receiverImageView, MainActivity.address);
    receiverHint.setVisibility(View.GONE);
  }

  public void init() {
    // Reset here so that a send before anyone is chosen carries "0" and not the receiver from an
    // earlier screen.
    receiverId = "0";
    ImageView sendButtonView = (ImageView) MainActivity.act.findViewById(R.id.myMessage_sendButton);
    receiverNameView = (TextView) MainActivity.act.findViewById(R.id.myMessage_receiverName);
    TextView subject_title = (TextView) MainActivity.act.findViewById(R.id.myMessage_subjectTitle);
    GlobalInfo.setTextAndFont(subject_title, "موضوع : ");
    TextView message_title = (TextView) MainActivity.act.findViewById(R.id.myMessage_messageTitle);
    GlobalInfo.setTextAndFont(message_title, "متن : ");

    receiverButton = MainActivity.act.findViewById(R.id.myMessage_addReceiver);
    receiverButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        FriendListLoad();
      }
    });
    receiverImageView = (ImageView) MainActivity.act.findViewById(R.id.myMessage_receiverImage);

    receiverHint = (TextView) MainActivity.act.findViewById(R.id.myMessage_receiverHint);
    receiverHint.setText("گیرنده");
    receiverHint.setVisibility(View.VISIBLE);

    final TextView subjectView = (TextView) MainActivity.act.findViewById(R.id.myMessage_subject);
    final EditText messageView = (EditText) MainActivity.act.findViewById(R.id.myMessage_message);
    sendButtonView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MessageCompose$sendMessageTask messagelist = new MessageCompose$sendMessageTask(MessageCompose.this);
        // The arguments are positional, as broadcast$SendMessage reads them: the receiver id read
        // at click time, the subject, then the message text.
        messagelist.execute(receiverId, subjectView.getText().toString(), messageView.getText().toString());
      }
    });
  }

  /**
   * Uses the cached friends when there are any; only an empty local list starts the server fetch,
   * whose result goes to the same display call.
   */
  protected void FriendListLoad() {
    JSONArray friendsFromDB = MainActivity.mDbUser.getAllFriend();
    if (friendsFromDB.length() == 0) {
      ParallelAsyncTask.setPoolExecutor(new MessageCompose$getFriends(this));
    } else
      Friends.showFriendsListFromJson(friendsFromDB, true);
  }
}
