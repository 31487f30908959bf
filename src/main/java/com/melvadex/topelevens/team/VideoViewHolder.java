/*
 * Caches the child views of one video row, so a recycled row view can be refilled without looking
 * them up again.
 */
package com.melvadex.topelevens.team;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class VideoViewHolder {	
		public TextView titleText, dateText, resourceText,starCountText;
		public ImageView thumbImage;
		public RatingBar ratingBar;
		final TeamVideoTitle owner;

		VideoViewHolder(TeamVideoTitle owner) {
			this.owner = owner;
		}
	}
