/*
 * Turns the main activity's status bar red and puts a fixed text in it. It is the counterpart of
 * the clear status handler, which restores the action bar colour and empties the text.
 */
package com.melvadex.topelevens;

import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvadex.topelevens.globalinfo.GlobalInfo;

class OfflineStatusHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {

		RelativeLayout hintLayout = (RelativeLayout) MainActivity.act
				.findViewById(R.id.statusLayout);
		hintLayout.setBackgroundColor(MainActivity.act.getResources().getColor(
				R.color.red));

		TextView txtHint = (TextView) MainActivity.act.findViewById(R.id.txt_status);
		GlobalInfo.setTextAndFont(txtHint, "\u0622\u0641\u0644\u0627\u06cc\u0646");

	}

}
