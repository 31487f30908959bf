/*
 * When no local image is known for a contact, this fetches the contact's details from the server.
 * It then downloads the first entry's hisThumb into MessageConversation.awayImageView.
 */
package com.melvadex.topelevens.message;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.server.broadcast$getConversationInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageConversation$getConversationInfo extends broadcast$getConversationInfo {
  final MessageConversation MC;

  public MessageConversation$getConversationInfo(MessageConversation messageConversation) {
    MC = messageConversation;
  }

  protected void onPostExecute(JSONArray response) {
    try {
      // An empty array or a missing key raises JSONException, and the avatar is left unset.
      JSONObject friend = response.getJSONObject(0);
      MainActivity.imageDownloader.download(friend.getString("hisThumb"),
              MessageConversation.awayImageView, MainActivity.address);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

}
