/*
 * Resets the main activity's status bar by restoring the action bar colour to its layout and
 * emptying its text, undoing what the offline status handler shows.
 */
package com.melvadex.topelevens;

import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvadex.topelevens.globalinfo.GlobalInfo;

class ClearStatusHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		RelativeLayout hintLayout = (RelativeLayout) MainActivity.act
				.findViewById(R.id.statusLayout);
		hintLayout.setBackgroundColor(MainActivity.act.getResources().getColor(
				R.color.actionBarColor));

		TextView txtHint = (TextView) MainActivity.act.findViewById(R.id.txt_status);
		GlobalInfo.setTextAndFont(txtHint, "");
	}

}
