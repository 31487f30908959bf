package com.melvadex.topelevens;

import android.widget.Toast;

import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.server.broadcast$changeToPhone;
import com.melvadex.topelevens.util.PersianReshape;

import org.json.JSONObject;

/**
 * Runs the server's change-to-phone call with a waiting dialog shown and handles its JSON reply. A
 * true result stores the returned user and password through activateUser and hides the phone
 * number dialog, while a false result shows a short toast. A null reply or a missing key is caught
 * and printed.
 */
class PhoneChangeTask extends broadcast$changeToPhone {

	final MainActivity activity;

	PhoneChangeTask(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		MyWaitingDialog.showDialogForTask(PhoneChangeTask.this);

	}

	@Override
	protected void onPostExecute(JSONObject json) {
		handleResult(json);
	}

	protected void handleResult(JSONObject json) {
		// Dismissing first closes the dialog even when parsing the reply fails.
		MyWaitingDialog.dismiss();
		try {
			boolean result = json.getBoolean("result");

			if (result) {
				// store user information in db

				MainActivity.mDbUser.activateUser(
						json.getString("user"),
						json.getString("pass"));
				MainActivity.enterPhoneNumber_dialog.hide();

			} else {
				Toast.makeText(MainActivity.act, PersianReshape.reshape("\u062e\u0637\u0627"),
						Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
