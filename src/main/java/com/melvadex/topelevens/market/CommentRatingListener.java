/*
 * Stores the rating chosen in the comment dialog into MarketDetail.star, which
 * CommentSubmitListener later sends with the comment. It also shows the value as a long toast, for
 * example "3.5".
 */
package com.melvadex.topelevens.market;

import android.widget.RatingBar;
import android.widget.Toast;

import com.melvadex.topelevens.MainActivity;

class CommentRatingListener implements RatingBar.OnRatingBarChangeListener {

	final MarketDetail detail;
	
	CommentRatingListener(MarketDetail detail){
		this.detail = detail;
	}
	
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		detail.star = rating;
		Toast.makeText(MainActivity.act.getApplicationContext(), Float.toString(rating), Toast.LENGTH_LONG).show();
	}

}
