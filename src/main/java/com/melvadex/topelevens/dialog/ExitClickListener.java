/*
 * Confirm handler for the exit prompt: it closes the prompt, then finishes MainActivity.act.
 */
package com.melvadex.topelevens.dialog;

import android.app.Dialog;
import android.view.View;

import com.melvadex.topelevens.MainActivity;

class ExitClickListener implements View.OnClickListener {
	private final Dialog dialog;
	ExitClickListener(Dialog aDialog){
		dialog = aDialog;
	}
	@Override
	public void onClick(View v) {	
		dialog.dismiss();
		MainActivity.act.finish();
	}
}
