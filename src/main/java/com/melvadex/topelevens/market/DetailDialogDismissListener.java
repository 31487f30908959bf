/*
 * Dismisses whatever dialog the static MarketDetail.dialog field currently holds when the view is
 * tapped.
 */
package com.melvadex.topelevens.market;

import android.view.View;

class DetailDialogDismissListener implements View.OnClickListener {

	final MarketDetail detail;
	
	DetailDialogDismissListener(MarketDetail detail){
		this.detail = detail;
	}
	
	@Override
	public void onClick(View v) {
		MarketDetail.dialog.dismiss();
	}

}
