/*
 * Caches the date, star, title and visit labels, the thumbnail and the rating bar of one
 * video-title row, plus its owning VideoTitle.
 */
package com.melvadex.topelevens.video;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class VideoTitleViewHolder {
	public TextView dateView;
	public TextView starView;
	public TextView titleView;
	public TextView visitView;
	public ImageView thumbView;
	public RatingBar ratingBar;
	final VideoTitle videoTitle;

	VideoTitleViewHolder(VideoTitle videoTitle) {
		this.videoTitle = videoTitle;
	}
}
