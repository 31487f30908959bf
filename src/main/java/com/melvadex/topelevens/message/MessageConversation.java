/*
 * Builds a chat screen with one contact. showConversation reads the contact's record and the
 * user's own record (id "0") from the local database. It then sets up the list with a load-more
 * header and a fresh adapter, shows the first stored batch through addMessages, and wires the send
 * and load-more listeners. Most of the state is static so the adapter, tasks and listeners can
 * reach the views and images without a reference, and each showConversation call replaces it.
 */
package com.melvadex.topelevens.message;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.SocketClass;
import com.melvadex.topelevens.util.ParallelAsyncTask;
import com.melvadex.topelevens.util.PersianReshape;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageConversation {

  /**
   * awayContactImage and myContactImage are the avatar addresses that the adapter draws beside
   * incoming and outgoing messages.
   */
  public static String userId, awayContactImage, myContactImage;
  public static ListView listView;
  public static MessageConversationAdapter adapter = null;

  static ImageView sendButton;
  static TextView inputView, moreLabel;
  static View moreButton, noMoreView;
  static ImageView progressView, awayImageView;
  JSONArray history;
  String contactName;
  Runnable pollRunnable = new ClearFlagRunnable(this);
  final Handler uiHandler = new Handler();
  boolean isLoading = false;;

  final void sendMessage(int conversationId, String text) {
    // The text goes over the socket with the conversation id as a string. The input is cleared
    // only when the socket call reports success, so a text that failed to send stays in place for
    // another try.
    if (SocketClass.sendMessageOverSocket(text, conversationId + ""))
      inputView.setText("");
    else
      Toast.makeText(
              MainActivity.act,
              "خطا, لطفا دوباره تلاش کنید", Toast.LENGTH_LONG)
              .show();
  }

  /**
   * Adds a batch of messages to the adapter and keeps the scroll position. For a first batch the
   * list jumps to the last row, where getView puts the front of the array. It also updates the
   * load-more header and redraws the contact's avatar and name.
   */
  final void addMessages(JSONArray arr) {

    boolean first = (MessageConversation.adapter.getCount() == 0);
    int currentSelection = listView.getSelectedItemPosition();
    MessageConversation.adapter.addList(arr);
    if (first) {
      MessageConversation.listView.setSelection(MessageConversation.adapter
              .getCount() - 1);
    } else {
      MessageConversation.listView
              .setSelection(currentSelection + arr.length() + 1);
    }

    progressView.setVisibility(View.GONE);
    moreLabel.setVisibility(View.VISIBLE);
    progressView.clearAnimation();
    if (arr.length() == GlobalInfo.conversationListLimit){
      moreButton.setVisibility(View.VISIBLE);
    }
    else{
      moreButton.setVisibility(View.GONE);
    }
    awayImageView = (ImageView) MainActivity.act.findViewById(R.id.conversation_userImage);
    // An empty address means no image is known yet; in that case the server lookup started in
    // showConversation fills the avatar.
    if (!awayContactImage.equals("")) {
      MainActivity.imageDownloader.download(awayContactImage,
              awayImageView, MainActivity.address);
    }
    TextView contactname= (TextView) MainActivity.act.findViewById(R.id.conversation_userTitle);
    GlobalInfo.setTextAndFont(contactname, contactName);

  }

  public void showConversation(int contactId, String name) {

    JSONObject contact = MainActivity.mDbUser
            .getConversationInfo(contactId + "");
    JSONObject myContact = MainActivity.mDbUser
            .getConversationInfo("0");

    try {
      awayContactImage = contact.getString("url");
      contactName = contact.getString("name");
      myContactImage = myContact.getString("url");
    } catch (JSONException e) {
      e.printStackTrace();
      // Keeps the later equals calls from throwing when the contact record has no url; contactName
      // and myContactImage are left as they were.
      if (awayContactImage == null) {
        awayContactImage = "";
      }
    }
    // A non-empty name passed by the caller overrides the stored one.
    if (!name.equals("")) {
      contactName = name;
    }

    // When no image is stored, the contact's info is fetched from the server so the avatar can be
    // filled.
    if (awayContactImage.equals("")) {
      ParallelAsyncTask.setPoolExecutor(new MessageConversation$getConversationInfo(this), contactId + "");
    }

    MessageConversation.userId = contactId + "";
    listView = (ListView) MainActivity.act
            .findViewById(R.id.conversation_listView);
    inputView = (TextView) MainActivity.act
            .findViewById(R.id.newMessage_plainTextInput);
    sendButton = (ImageView) MainActivity.act
            .findViewById(R.id.newMessage_button);
    inputView.setHint(PersianReshape
            .reshape("یک پیام جدید ارسال کنید"));
    adapter = new MessageConversationAdapter();

    moreButton = MainActivity.act.getLayoutInflater().inflate(
            R.layout.load_more_box, null);
    moreButton.setOnClickListener(new LoadConversationListener(this, contactId));
    progressView = (ImageView) moreButton
            .findViewById(R.id.loadMoreBox_loadImageView);
    moreLabel =
            (TextView) moreButton.findViewById(R.id.loadMoreBox_More);
    noMoreView = moreButton.findViewById(R.id.loadMoreBox_NoMore);
    GlobalInfo.setTextAndFont(moreLabel, "بیشتر");
    // The header is added before setAdapter, because older Android versions reject addHeaderView
    // once an adapter is set.
    listView.addHeaderView(moreButton);
    listView.setAdapter(adapter);
    listView.setDivider(null);

    history = new JSONArray();

    // The first batch comes from the local database, not from the server.
    JSONArray arr =
            MainActivity.mDbUser.getConversation(contactId + "", 0);
    addMessages(arr);

    sendButton.setOnClickListener(new SendReplyListener(this, contactId));
  }
}
