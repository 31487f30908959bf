/*
 * Routes the back key pressed on a dialog to the main activity's back handling and consumes it,
 * leaving every other key to the dialog.
 */
package com.melvadex.topelevens;

import android.content.DialogInterface;
import android.view.KeyEvent;

/*
 * back key dialog listener
 */
class BackKeyListener implements DialogInterface.OnKeyListener {
	final MainActivity mainActivity;

	BackKeyListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MainActivity.act.onBackPressed();
			return true;
		}
		return false;
	}

}
