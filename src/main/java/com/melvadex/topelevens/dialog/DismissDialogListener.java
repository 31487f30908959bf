/*
 * Click handler that closes the dialog passed to its constructor; ImportantDialog attaches it to
 * the back label that appears once its page loads.
 */
package com.melvadex.topelevens.dialog;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	private final Dialog dialog;

	DismissDialogListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
