/*
 * Shows the main activity's ok dialog with a fixed title, message and button text when the network
 * is offline, but only while the static offlineAlert flag is false.
 */
package com.melvadex.topelevens;

import android.os.Handler;
import android.os.Message;

/*
 * alert when network is not connected
 */
class OfflineHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		if (!MainActivity.offlineAlert) {
			MainActivity.showOkDialog("\u062e\u0637\u0627",
					"\u0644\u0637\u0641\u0627 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062f\u0633\u062a\u06a9\u0627\u0647 \u062e\u0648\u062f \u0631\u0627 \u0631\u0648\u0634\u0646 \u06a9\u0646\u06cc\u062f",
					"\u0628\u0627\u0632\u06af\u0634\u062a");

		}
		// Setting the flag after the check makes later messages skip the dialog until other code
		// resets it.
		MainActivity.offlineAlert = true;
	}

}
