/*
 * Holds the views of one video row so an adapter can look them up once and reuse them, together
 * with a reference to the owning MatchVideoTitle.
 */
package com.melvadex.topelevens.matchdetail;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class VideoViewHolder
{
    public TextView dateText;
    public ImageView thumbImage;
    public RatingBar ratingBar;
    public TextView starCountText;
    public TextView sourceText;
    public TextView titleText;
    final MatchVideoTitle owner;

    VideoViewHolder(MatchVideoTitle paramMatchVideoTitle)
    {
        this.owner = paramMatchVideoTitle;
    }
}
