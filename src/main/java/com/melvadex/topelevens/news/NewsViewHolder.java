/*
 * Groups the text, image and rating views of one news row together with the NewsTitle that owns
 * it.
 */
package com.melvadex.topelevens.news;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class NewsViewHolder {
    public TextView dateText;
    public ImageView thumbImage;
    public TextView sourceText;
    public TextView starCountText;
    public TextView titleText;
    public RatingBar ratingBar;
    final NewsTitle owner;

    NewsViewHolder(NewsTitle owner) {
        this.owner = owner;
    }
}
