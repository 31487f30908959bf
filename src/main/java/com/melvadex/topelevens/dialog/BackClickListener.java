/*
 * Click handler that closes the dialog passed to its constructor; MyExit attaches it to the
 * prompt's back button.
 */
package com.melvadex.topelevens.dialog;

import android.app.Dialog;
import android.view.View;

class BackClickListener implements View.OnClickListener {
	private final Dialog dialog;
	BackClickListener(Dialog aDialog){
		dialog = aDialog;
	}
	@Override
	public void onClick(View v) {	
		dialog.dismiss();
	}
}
