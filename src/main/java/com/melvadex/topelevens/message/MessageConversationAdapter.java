/*
 * Backs the conversation list with a static JSON array of messages, each holding dateTime, content
 * and a myself flag. addNewMessage concatenates a new message before the existing array and
 * addList concatenates a page after it. getView reverses the index, so the front of the array
 * appears at the bottom of the list. Each row is styled as either the user's own message or the
 * contact's, switching the avatar, background, margins and date colour.
 */
package com.melvadex.topelevens.message;

import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.util.ConcatJsonArray;
import com.melvadex.topelevens.util.DateDifference;
import com.melvadex.topelevens.util.SetTextSize;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageConversationAdapter extends BaseAdapter {

  /**
   * The array is static, so all adapters share one array, and constructing a new adapter discards
   * the previous conversation's messages.
   */
  public static JSONArray list;
  static boolean loaded;
  /**
   * The container's left margin from the layout, captured on the first row and used as the unit
   * for every row after it.
   */
  static int baseMargin = 0;
  public final Handler handler = new ConversationRefreshHandler(this);

  public MessageConversationAdapter() {
    list = new JSONArray();
    loaded = false;
  }

  public void addList(JSONArray newlist) {
    list = ConcatJsonArray.concat(list, newlist);
    notifyDataSetChanged();
  }

  public void addNewMessage(String text, String date, boolean myself) {
    try {
      JSONObject message = new JSONObject();
      message.put("dateTime", date);
      message.put("content", text);
      message.put("myself", myself);
      JSONArray arr = new JSONArray();
      arr.put(message);
      list = ConcatJsonArray.concat(arr, list);
      // Unlike addList, this does not refresh the list at once: it queues message 0 to the
      // handler.
      handler.sendEmptyMessage(0);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  public int getCount() {
    return list.length();
  }

  public Object getItem(int position) {
    return null;
  }

  public long getItemId(int position) {
    return 0;
  }

  public View getView(int _position, View cv, ViewGroup parent) {

    // Reverses the index. With 10 messages, row 0 shows entry 9 and row 9 shows entry 0.
    int position = getCount() - _position - 1;
    // Views are inflated and cached only for a new row; recycled rows reuse the holder stored in
    // their tag.
    if (cv == null) {
      cv = MainActivity.act.getLayoutInflater().inflate(
              R.layout.conversation_item, null);
      ConversationViewHolder holder = new ConversationViewHolder(
              this);
      holder.messageText =
              (TextView) cv.findViewById(R.id.conversationItem_message);
      holder.dateText = (TextView) cv.findViewById(R.id.quickMessage_date);
      holder.statusIcon =
              (ImageView) cv.findViewById(R.id.conversationItem_myIcon);
      holder.avatar =
              (ImageView) cv.findViewById(R.id.conversationItem_awayIcon);
      holder.attachmentIcon =
              (ImageView) cv
                      .findViewById(R.id.conversationItem_attachmentIcon);
      holder.thumbnail =
              (ImageView) cv.findViewById(R.id.conversationItem_thumbnail);
      holder.container = cv.findViewById(R.id.conversationItem_container);
      SetTextSize.set(holder.dateText, GlobalInfo.fontSmall);
      SetTextSize.set(holder.messageText, GlobalInfo.fontNormal);
      cv.setTag(holder);
    }

    ConversationViewHolder c = (ConversationViewHolder) cv.getTag();

    ViewGroup.MarginLayoutParams params =
            (ViewGroup.MarginLayoutParams) c.container.getLayoutParams();
    // The margin is read once, before any margin is changed, so later rows scale from the layout
    // value and not from a margin already tripled. With a layout margin of 8, own messages get
    // left 24 and right 8, and the contact's messages get left 8 and right 24.
    if (baseMargin == 0)
      baseMargin = params.leftMargin;
    try {
      JSONObject message = list.getJSONObject(position);
      GlobalInfo
              .setTextAndFont(c.dateText, DateDifference.calculate(message
                      .getString("dateTime")));

      GlobalInfo.setTextAndFont(c.messageText, message.getString("content"));

      // Own messages show the user's image in statusIcon and sit toward the right. The contact's
      // messages show their image in avatar and sit toward the left.
      if (message.getBoolean("myself")) {
        c.dateText.setGravity(Gravity.RIGHT);
        c.statusIcon.setVisibility(View.VISIBLE);
        c.avatar.setVisibility(View.GONE);
        MainActivity.imageDownloader.download(
                MessageConversation.myContactImage, c.statusIcon,
                MainActivity.address);
        c.container.setBackgroundDrawable(MainActivity.act.getResources()
                .getDrawable(R.drawable.my_message_background));
        params.rightMargin = baseMargin;
        params.leftMargin = baseMargin * 3;
        c.dateText.setTextColor(Color.parseColor("#46660a"));
      } else {
        c.dateText.setGravity(Gravity.LEFT);
        c.statusIcon.setVisibility(View.GONE);
        c.avatar.setVisibility(View.VISIBLE);
        MainActivity.imageDownloader.download(
                MessageConversation.awayContactImage, c.avatar,
                MainActivity.address);
        c.container.setBackgroundDrawable(MainActivity.act.getResources()
                .getDrawable(R.drawable.away_message_background));
        params.rightMargin = baseMargin * 3;
        params.leftMargin = baseMargin;
        c.dateText.setTextColor(Color.parseColor("#666666"));
      }
      // The margins were changed on the params object, so it is set back on the container for the
      // row to lay out again.
      c.container.setLayoutParams(params);

    } catch (JSONException e) {
      e.printStackTrace();
    }

    return cv;
  }

  /**
   * Replaces the messages outright instead of concatenating them.
   */
  public void setList(JSONArray newlist) {
    list = newlist;
    notifyDataSetChanged();
  }
}
