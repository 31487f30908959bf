package com.melvadex.topelevens.calendar;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.livescore.LiveScoreExpandableListView;

/**
 * Click on a day cell of the grid calendar (ButtonAdapter): shows the matches of that Shamsi
 * date in the live-score list, as DayClickListener does for the swipe calendar.
 */
class CalendarOnClickListener implements View.OnClickListener {

	private final int year;
	private final int month;
	private final int day;
	private final Context context;

	CalendarOnClickListener(int year, int month, int day, Context context) {
		this.year = year;
		this.month = month;
		this.day = day;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		MainActivity.snv.addview(R.layout.layout_sourcehl, (Activity) context);
		LiveScoreExpandableListView playRoundListView =
				(LiveScoreExpandableListView) ((Activity) context).findViewById(R.id.playRoundListView);
		if (year == GreenTime.today()[0] && month == GreenTime.today()[1] && day == GreenTime.today()[2]) {
			playRoundListView.getresults((Activity) context, "today", "fa", false);
		} else {
			playRoundListView.getresults((Activity) context, year + "/" + String.format("%02d", month) + "/" + String.format("%02d", day), "fa", false);
		}
		MainActivity.snv.hideMenu();
	}
}
