/*
 * Holds the views of one news row so an adapter can look them up once and reuse them, together
 * with a reference to the owning MatchNewsTitle.
 */
package com.melvadex.topelevens.matchdetail;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class NewsViewHolder
{
    public TextView dateText;
    public ImageView thumbImage;
    public RatingBar ratingBar;
    public TextView starCountText;
    public TextView sourceText;
    public TextView titleText;
    final MatchNewsTitle owner;

    NewsViewHolder(MatchNewsTitle paramMatchNewsTitle)
    {
        this.owner = paramMatchNewsTitle;
    }
}
