/*
 * Click handler that closes the static dialog held by SetFileNameDialog, which wires it to its
 * cancel button.
 */
package com.melvadex.topelevens.dialog;

import android.view.View;

class CancelFileNameListener implements View.OnClickListener {
	final SetFileNameDialog owner;
	CancelFileNameListener(SetFileNameDialog l){
		owner = l;
	}
	@Override
	public void onClick(View v) {
		SetFileNameDialog.dialog.dismiss();
	}
}
