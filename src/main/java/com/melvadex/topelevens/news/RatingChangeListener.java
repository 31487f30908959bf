/*
 * Stores each new rating in NewsDetail's star field, which the comment post later scales, and
 * shows the value in a toast.
 */
package com.melvadex.topelevens.news;

import android.widget.RatingBar;
import android.widget.Toast;

import com.melvadex.topelevens.MainActivity;

class RatingChangeListener implements
		android.widget.RatingBar.OnRatingBarChangeListener {
	final NewsDetail detail;

	RatingChangeListener(NewsDetail news) {
		super();
		detail = news;
	}

	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		// Programmatic changes are stored too, since fromUser is not checked.
		detail.star = rating;
		Toast.makeText(MainActivity.act.getApplicationContext(),
				Float.toString(rating), 1).show();

	}

}
