/*
 * Shows a received friend request in the quick-message layout. The layout is added to the main
 * view, the text, date, avatar and optional note are filled in, and the profile link and the
 * accept and reject buttons are wired to listeners bound to the sender's id. The message id is
 * kept in a static field so the delete and response tasks in this package know which local message
 * to remove, so showMessage must run before either task.
 */
package com.melvadex.topelevens.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.util.DateDifference;
import com.melvadex.topelevens.util.SetTextSize;

public class FriendRequest {
  /**
   * Set by showMessage and read later by the delete and response tasks; only the most recently
   * shown request is tracked.
   */
  static String messageId;

  public static void showMessage(String id, String s_name, String s_date, String s_image,
                                 String s_text, String s_friend_id) {
    messageId = id;

    // The layout has to be added first, because every findViewById below looks the views up in the
    // activity.
    MainActivity.snv.addview(R.layout.quick_message, MainActivity.act);

    // =============== TITLE ===================
    TextView title = (TextView) MainActivity.act
            .findViewById(R.id.quickMessage_title);
    SetTextSize.set(title, GlobalInfo.fontNormal);
    GlobalInfo.setTextAndFont(title, " درخواست دوستی از طرف " + s_name);

    // =============== DATE ===================
    TextView date = (TextView) MainActivity.act
            .findViewById(R.id.quickMessage_date);
    SetTextSize.set(date, GlobalInfo.fontSmall);
    GlobalInfo.setTextAndFont(date, DateDifference.calculate(s_date));

    // =============== IMAGE ===================
    ImageView avatar_imageview = (ImageView) MainActivity.act
            .findViewById(R.id.conversation_userImage);
    MainActivity.imageDownloader.download(s_image, avatar_imageview, MainActivity.address);

    // =============== NAME ===================
    TextView name = (TextView) MainActivity.act
            .findViewById(R.id.conversation_userTitle);
    SetTextSize.set(name, GlobalInfo.fontNormal);
    GlobalInfo.setTextAndFont(name, s_name);

    TextView text = (TextView) MainActivity.act
            .findViewById(R.id.quickMessage_text);
    SetTextSize.set(text, GlobalInfo.fontNormal);
    // The note is the part after the "--" separator. For "hi--see you" the split gives two parts
    // and "see you" is shown. Text with no separator, with two separators, or with nothing after
    // the separator gives a length other than two, and the view is hidden.
    String[] message = s_text.split("--");
    if (message.length != 2) {
      text.setVisibility(View.GONE);
    } else {
      // An empty note or a single dot counts as no note.
      if (!message[1].equals("") && !message[1].equals(".")) {
        text.setVisibility(View.VISIBLE);
        GlobalInfo.setTextAndFont(text, message[1]);
      } else {
        text.setVisibility(View.GONE);
      }
    }

    // =============== INFO ===================

    TextView info = (TextView) MainActivity.act
            .findViewById(R.id.quickMessage_question);
    SetTextSize.set(info, GlobalInfo.fontNormal);
    GlobalInfo.setTextAndFont(info, "قبول می کنید؟");

    //=============== SHOW USER PROFILE ===================

    TextView link = (TextView) MainActivity.act
            .findViewById(R.id.quickMessage_link);
    SetTextSize.set(link, GlobalInfo.fontNormal);
    GlobalInfo.setTextAndFont(link, "اطلاعات بیشتر");
    link.setOnClickListener(new ShowProfileListener(s_friend_id));

    //=============== ACCEPT ===================

    ((ImageView) MainActivity.act.findViewById(R.id.quickMessage_accept))
            .setOnClickListener(new AcceptRequestListener(s_friend_id));

    //=============== DELETE ===================

    ((ImageView) MainActivity.act.findViewById(R.id.quickMessage_delete))
            .setOnClickListener(new RejectRequestListener(s_friend_id));

  }
}
