/*
 * Forwards a tap on a comment row's report control to reportDialog of the MarketDetail that owns
 * the comment adapter.
 */
package com.melvadex.topelevens.market;

import android.view.View;

class CommentReportListener implements View.OnClickListener {

	final MarketDetail$commentAdapter adapter;
	
	CommentReportListener(MarketDetail$commentAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		adapter.detail.reportDialog(v);
	}

}
