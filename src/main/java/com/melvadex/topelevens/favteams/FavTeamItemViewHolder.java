/*
 * Caches the four views of one favourite-team row, looked up once and stored as the view tag.
 */
package com.melvadex.topelevens.favteams;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class FavTeamItemViewHolder {
   public ImageView logo;
   public TextView name;
   public ImageView remove;
   public View teamMainLy;
}
