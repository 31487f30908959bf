/*
 * Click handler that closes the static dialog held by LoginFilterDialog, which wires it to its
 * cancel button.
 */
package com.melvadex.topelevens.dialog;

import android.view.View;

class CancelLoginListener implements View.OnClickListener {
	final LoginFilterDialog owner;
	CancelLoginListener(LoginFilterDialog l){
		owner = l;
	}
	@Override
	public void onClick(View v) {
		LoginFilterDialog.dialog.dismiss();
	}
}
