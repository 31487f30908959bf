/*
 * Handles the reply to the startup device call by reading the first entry. An id of "0" does
 * nothing. Any other id opens the important dialog with the entry's url, but only when the user
 * database reports that id as a new startup dialog.
 */
package com.melvadex.topelevens;

import com.melvadex.topelevens.dialog.ImportantDialog;
import com.melvadex.topelevens.server.broadcast$device;

public class MainActivity$callDevice extends broadcast$device {
 protected void onPostExecute(org.json.JSONArray jsonArr) {
  try {
   org.json.JSONObject json = jsonArr.getJSONObject(0);
   String id = json.getString("id");

   if(id.equals("0")) {
    return;
   } else {
    if(MainActivity.mDbUser.isNewStartupDialog(id)) {
     String updateUrl = json.getString("url");
     ImportantDialog.show(updateUrl);
    }
   }
  } catch(org.json.JSONException e) {
   e.printStackTrace();
  }
 }
}
