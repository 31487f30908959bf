/*
 * Closes the static MarketDetail.dialog on tap. The detail reference it keeps is not read by
 * onClick.
 */
package com.melvadex.topelevens.market;

import android.view.View;

class DetailDialogCloseListener implements View.OnClickListener {

	final MarketDetail detail;
	
	DetailDialogCloseListener(MarketDetail detail){
		this.detail = detail;
	}
	
	@Override
	public void onClick(View v) {
		MarketDetail.dialog.dismiss();
	}

}
