/*
 * Opens the comment dialog of a MarketDetail and tints the tapped button green, but only when
 * LoginFilter.filter() returns true; otherwise the tap does nothing here.
 */
package com.melvadex.topelevens.market;

import android.graphics.Color;
import android.view.View;

import com.melvadex.topelevens.login.LoginFilter;

class CommentDialogOpenListener implements View.OnClickListener {

	final MarketDetail detail;
	
	CommentDialogOpenListener(MarketDetail detail){
		this.detail = detail;
	}
	
	@Override
	public void onClick(View v) {
		if (LoginFilter.filter()){
			detail.commentDialog(v);
			v.setBackgroundColor(Color.argb(255, 131, 186, 31));
		}
	}

}
