package com.melvadex.topelevens.market;

// Click listener of the comment footer's outer layout: it takes taps on the footer (outside its
// "more comments" link, which has LoadMoreCommentsListener) so they do nothing.

import android.view.View;

class CommentFooterListener implements View.OnClickListener {

	final MarketDetail detail;

	CommentFooterListener(MarketDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
	}

}
