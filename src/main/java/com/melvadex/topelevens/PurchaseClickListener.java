/*
 * Closes its dialog and then opens the purchase item list on the main activity with the fixed
 * argument "0".
 */
package com.melvadex.topelevens;

import android.app.Dialog;
import android.view.View;

import com.melvadex.topelevens.purchase.purchase;

class PurchaseClickListener implements View.OnClickListener {

	private final Dialog dialog;

	PurchaseClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
		purchase.showPurchaseItems(MainActivity.act, "0");
	}
}
