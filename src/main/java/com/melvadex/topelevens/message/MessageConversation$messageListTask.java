/*
 * Loads an older page of conversation messages from the server and adds it to the shared adapter,
 * working as MessageConversation.addMessages does. onPreExecute turns the load-more header into a
 * spinning progress icon. onPostExecute restores the label, keeps the reader's place in the list,
 * and decides whether the more button stays. It also refreshes the contact's image and name from
 * the response.
 */
package com.melvadex.topelevens.message;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.broadcast$getConversation;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageConversation$messageListTask extends   broadcast$getConversation{

  final MessageConversation MC;

  public MessageConversation$messageListTask(MessageConversation messageConversation) {
    MC = messageConversation;
  }

  protected void onPostExecute(JSONObject response) {
    MyWaitingDialog.dismiss();
       try {
         // Both values are read before addList, because both change once the page is added.
         boolean isEmpty = (MessageConversation.adapter.getCount() == 0);
         int curntSelection = MessageConversation.listView.getSelectedItemPosition();
         JSONArray arr = response
                 .getJSONArray("conversation");
         MessageConversation.adapter.addList(arr);
         if (isEmpty) {
           MessageConversation.listView.setSelection(MessageConversation.adapter
                   .getCount() - 1);
         } else {
           // getView reverses the index, so the added entries are drawn above the current rows.
           // Moving the selection down by the page size, plus one for the header, keeps the same
           // message in view. For example, with selection 5 and 20 new items, the list moves to 5
           // + 20 + 1 = 26.
           MessageConversation.listView.setSelection(curntSelection
                   + arr.length() + 1);
         }

         MessageConversation.progressView.setVisibility(View.GONE);
         MessageConversation.moreLabel.setVisibility(View.VISIBLE);
         MessageConversation.progressView.clearAnimation();
         // A page of exactly conversationListLimit items may mean more exist, so the button stays;
         // a shorter page hides it.
         if (arr.length() == GlobalInfo.conversationListLimit){

         MessageConversation.moreButton.setVisibility(View.VISIBLE);
       }
         else{
    MessageConversation.moreButton.setVisibility(View.GONE);
  }
       MessageConversation.awayContactImage = response.getString("image");

       ImageView buddyImg = (ImageView) MainActivity.act.findViewById(R.id.conversation_userImage);
       MainActivity.imageDownloader.download(response.getString("image"),
               buddyImg, MainActivity.address);
       TextView name = (TextView) MainActivity.act.findViewById(R.id.conversation_userTitle);
       GlobalInfo.setTextAndFont(name, response.getString("name"));

       } catch (Exception e) {
         e.printStackTrace();
       }
  
  }


  @Override
  protected void onPreExecute() {
    Animation animation = AnimationUtils.loadAnimation(
            MainActivity.act, R.anim.clockwise_rotation);
    MessageConversation.progressView.startAnimation(animation);
    MessageConversation.progressView.setVisibility(View.VISIBLE);
    MessageConversation.moreLabel.setVisibility(View.GONE);
  }
}
