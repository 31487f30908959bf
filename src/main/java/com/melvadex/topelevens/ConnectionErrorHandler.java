/*
 * Reacts to a failed server connection by stopping and clearing the live score refresh timer,
 * force-closing any waiting dialog, swapping the side navigation content for the server failure
 * layout and filling its text with a fixed message. Any exception during these steps is caught and
 * dropped, so the handler never throws.
 */
package com.melvadex.topelevens;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.livescore.LiveScoreExpandableListView;
import com.melvadex.topelevens.sidemenu.SideNavigationView;
import com.melvadex.topelevens.util.PersianReshape;

class ConnectionErrorHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		try {
			if(LiveScoreExpandableListView.refreshTimer!=null){
				LiveScoreExpandableListView.refreshTimer.cancel();
				// Nulling the static field after cancelling lets the check above skip the timer on
				// a repeated message.
				LiveScoreExpandableListView.refreshTimer = null;
			}
			MyWaitingDialog.forceDismiss();
			SideNavigationView serverFailView = MainActivity.snv;
			serverFailView.addview(R.layout.server_fail, MainActivity.act);

			// The lookup comes after addview so that the failure layout's text view is present.
			TextView txtServerFail = (TextView) MainActivity.act
					.findViewById(R.id.txt_server_fail);
			txtServerFail.setText(PersianReshape.reshape("\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631 \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u0634\u062f"));

		} catch (Exception ex) {
		}
	}

}
