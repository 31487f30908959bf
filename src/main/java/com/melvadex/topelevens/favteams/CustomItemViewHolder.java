/*
 * Holds the four row views that FavoriteTeams$CustomAdapter finds once and keeps as the row's view
 * tag.
 */
package com.melvadex.topelevens.favteams;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CustomItemViewHolder {
    public TextView name;
    public ImageView logo;
    public ImageView remove;
    public View teamMainLy;
}
