/*
 * On click, starts a TeamMatchFavoriteTask with the adapter, the row's match data, the icon and a
 * true flag.
 */
package com.melvadex.topelevens.team;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Runs a {@link TeamMatchFavoriteTask} for the clicked icon.
 * 
 */
class MatchAlarmUpdateClickListener implements View.OnClickListener {
	final TeamMatchesExpandibleAdapter adapter;
	
	private final ArrayList matchData;
	private final ImageView iconView;

	MatchAlarmUpdateClickListener( final TeamMatchesExpandibleAdapter parentAdapter,final ArrayList data,final ImageView icon) {
		this.adapter = parentAdapter;
		this.matchData = data;
		this.iconView = icon;
	}

	@Override
	public void onClick(View arg0) {
		// A fresh task is built on each click because an AsyncTask instance can run only once.
		new TeamMatchFavoriteTask( adapter, matchData, iconView, true ).execute();
	}
}
