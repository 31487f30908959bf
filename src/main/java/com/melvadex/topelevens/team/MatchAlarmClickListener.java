/*
 * On click, starts a new MatchAlarmTask for the given icon with the toggle flag set to true. The
 * task flips the alarm for the match id stored in the icon's tag, then shows the matching alarm
 * image.
 */
package com.melvadex.topelevens.team;

import android.view.View;
import android.widget.ImageView;

class MatchAlarmClickListener implements View.OnClickListener {
	final TeamMatchesExpandibleAdapter adapter;
	
	private final ImageView iconView;
	
	MatchAlarmClickListener( final TeamMatchesExpandibleAdapter adapter, final ImageView iconView ) {
		this.adapter = adapter;
		this.iconView = iconView;
	}

	@Override
	public void onClick(View arg0) {
		final MatchAlarmTask alarmTask = new MatchAlarmTask(adapter, iconView, true);
		
		alarmTask.execute();
	}
}
