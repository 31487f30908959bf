package com.melvadex.topelevens.util;

import android.app.Activity;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.livescore.LiveScoreExpandableListView;

/**
 * Switches the main content to a named screen. Only "livescore" is asked for: it shows the live
 * scores of the day given by arg ("0" = today, otherwise a date as the calendar passes it).
 */
public class SwitchViews {
	public static Activity activity;

	public static void setcurrentview(String view, String arg) {
		if (view.equals("livescore")) {
			MainActivity.snv.hideMenu();
			MainActivity.snv.addview(R.layout.results, activity);
			LiveScoreExpandableListView lstv = (LiveScoreExpandableListView) activity.findViewById(R.id.results_exList);
			lstv.getresults(activity, arg.equals("0") ? "today" : arg, "fa", false);
		}
	}
}
