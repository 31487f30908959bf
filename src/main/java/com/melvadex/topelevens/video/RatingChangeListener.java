/*
 * Rating-bar handler that stores each new rating in VideoDetail.star, which PostCommentListener
 * sends, and toasts it whether or not the user made the change.
 */
package com.melvadex.topelevens.video;

import android.widget.RatingBar;
import android.widget.Toast;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

	final VideoDetail d;


	RatingChangeListener(VideoDetail videoDetail) {
		d=videoDetail;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		d.star = rating;
		Toast.makeText(VideoDetail.context, Float.toString(d.star),
				Toast.LENGTH_LONG).show();
	}
}
