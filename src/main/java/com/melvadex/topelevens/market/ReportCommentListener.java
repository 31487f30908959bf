package com.melvadex.topelevens.market;

import android.view.View;

class ReportCommentListener implements View.OnClickListener {

	final MarketDetail detail;
	
	ReportCommentListener(MarketDetail detail){
		this.detail = detail;
	}
	
	@Override
	public void onClick(View v) {
		// Reports the comment id that reportDialog copied from the tapped row onto this view.
		new MarketDetail$mreportItemComment().execute((String) v.getTag(), detail.hash);
	}

}
