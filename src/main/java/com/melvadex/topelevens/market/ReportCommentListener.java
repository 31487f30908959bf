package com.melvadex.topelevens.market;

import android.view.View;

class ReportCommentListener implements View.OnClickListener {

	final MarketDetail detail;
	
	ReportCommentListener(MarketDetail detail){
		this.detail = detail;
	}
	
	@Override
	public void onClick(View v) {
		// Reports using index 7 of whichever comment row was last assigned to the static
		// market_comment_detail.
		new MarketDetail.mreportItemComment().execute((String) MarketDetail.market_comment_detail.get(7), detail.hash);
	}

}
