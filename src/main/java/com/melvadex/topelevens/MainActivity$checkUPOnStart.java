/*
 * Reacts to the stored-credential check run at startup by reading the "status" of the first reply
 * entry. Status 1 asks for a phone number, 2 warns that the account is not active yet, and 3
 * reports a ban and sets the global banned flag. Status 0 or any other value shows nothing. The
 * constructor keeps the activity so that status 1 can open the activity's phone dialog.
 */
package com.melvadex.topelevens;

import com.melvadex.topelevens.server.broadcast$CheckUserPass;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity$checkUPOnStart extends broadcast$CheckUserPass {
	public MainActivity$checkUPOnStart(final MainActivity act) {
		this.act = act;
	}
	protected void onPostExecute(JSONArray jobj) {
		try {
			JSONObject json = jobj.getJSONObject(0);

			if(json.getInt("status")==0) {
				//status 0: nothing to show
			} else if(json.getInt("status")==1) {
				// Only accounts whose saved username contains "@" are asked for a phone number.
				if(MainActivity.mDbUser.getmailpass()[0].contains("@")) {
					act.showEnterPhoneDialog();
				}
			} else if(json.getInt("status")==2) {
				//not active
				String txt1 = "توجه";
				String txt2 = "اکانت شما هنوز فعال نشده.\r\nبه ایمیل خود مراجعه کنید و روی لینک فعال سازی کلیک کنید.";

				MainActivity.showOkDialog(txt1,txt2,"بازگشت");
			} else if(json.getInt("status")==3) {
				//ban
				String txt1 = "توجه";
				// banDays is read as a string and placed directly into the message.
				String txt2 = "اکانت شما به دلیل استفاده از کلمات نا مناسب به مدت "+json.getString("banDays")+" روز مسدود شده است.";

				MainActivity.showOkDialog(txt1,txt2,"بازگشت");
				MainActivity.isBanned = true;
			}
		}catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	final MainActivity act;
}
