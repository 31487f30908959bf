/*
 * Shows the main activity's ok dialog with a fixed title, message and button text on every
 * message, with no flag limiting repeats as the offline handler has.
 */
package com.melvadex.topelevens;

import android.os.Handler;
import android.os.Message;

class WifiHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		MainActivity.showOkDialog("\u062e\u0637\u0627",
				"\u0628\u0631\u0646\u0627\u0645\u0647 \u0641\u0642\u0637 \u0627\u062c\u0627\u0632\u0647 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a Wi-Fi \u0631\u0627 \u062f\u0627\u0631\u062f",
				"\u0628\u0627\u0632\u06af\u0634\u062a");

	}

}
