package com.melvadex.topelevens.league;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Per-row view cache stored as the row's tag. teamId holds the league id.
 */
class LeagueItemHolder {
	// id of each league
	public int teamId;
	
	// view: league logo
	public ImageView logoView; 
	
	// view: league name
	public TextView nameView;
	
	// view: badge, hidden in the league list
	public ImageView badgeView;
}
