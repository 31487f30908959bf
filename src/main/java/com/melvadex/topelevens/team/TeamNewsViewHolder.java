/*
 * Plain holder for the text, image and rating views of one news row, plus the TeamNewsTitle the
 * row belongs to.
 */
package com.melvadex.topelevens.team;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class TeamNewsViewHolder {
	public TextView sourceView, titleView, summaryView, dateView;
	public ImageView imageView;
	public RatingBar ratingBar;

	final TeamNewsTitle mytitle;

	TeamNewsViewHolder(TeamNewsTitle title) {
		this.mytitle = title;
	}
}
