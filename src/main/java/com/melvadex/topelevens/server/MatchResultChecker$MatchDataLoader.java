/*
 * Handles the JSON array returned for the favourite matches that `updateWidget` reports as
 * started. Each entry can raise a goal notification, store a final score or refresh the
 * home-screen widget. Shared state is read through static fields of `MatchResultChecker`:
 * `mDbUser` for stored scores and settings, and `currentMatchId` for the match the widget shows.
 * The `checker` reference only supplies `hostService` as the context for notifications.
 */
package com.melvadex.topelevens.server;

import com.melvadex.topelevens.nitofication.notification;
import com.melvadex.topelevens.widget.WidgetAppWidgetProvider;

import org.json.JSONArray;
import org.json.JSONObject;

public class MatchResultChecker$MatchDataLoader extends broadcast$getMatchDataNotif {
	/**
	 * Kept only so notifications can use the owning service's `hostService`.
	 */
	final MatchResultChecker checker;
			
	public MatchResultChecker$MatchDataLoader(MatchResultChecker checker)
	{
		super();
		this.checker = checker;
	}

	protected void onPostExecute(JSONArray result)
	{
		try {
			for(int i = 0 ; i<result.length() ; i++) {
				JSONObject obj = result.getJSONObject(i);
				// A notification is raised only when `isNewResult` reports the score as new for
				// this match id.
				if (MatchResultChecker.mDbUser.isNewResult(obj.getString("matchId"), obj.getString("homeGoal"), obj.getString("awayGoal"))){
					String goalText = obj.getString("home") + " " + obj.getString("homeGoal") + "-" + obj.getString("awayGoal") + " " + obj.getString("away");
					String sound = null;
					if (MatchResultChecker.mDbUser.get_goal_sound_status() != 0){
						// Sound kind 2, for example, gives the resource path ending in `goal_2`; a
						// sound status of 0 leaves `sound` null.
						sound = "android.resource://com.melvadex.topelevens/raw/goal_"+String.valueOf(MatchResultChecker.mDbUser.get_goal_sound_kind());}

					// `matchId` must parse as an integer, or `Integer.valueOf` throws and the
					// catch below abandons the remaining entries.
					new notification().sendalarmnotification(checker.hostService, Integer.valueOf(obj.getString("matchId")),
							Integer.valueOf(1), "گل", "گل",
							goalText, MatchResultChecker.setEventImageFromDrawable("change"), sound, MatchResultChecker.mDbUser.getVibrateSts(),MatchResultChecker.mDbUser.getSilentSts());
							}

	// Entries with status `"Z"` have their score saved as the stored final result, before the
	// widget branches below run.
	if (obj.getString("status").equals("Z")){

		MatchResultChecker.mDbUser.setFavMatchFinalResult(obj.getString("matchId"), obj.getString("homeGoal"), obj.getString("awayGoal"));
						}

	// Status `"A"` shows the next-match view, while H1, H2, B, X, D or Z show the current-match
	// view; either applies only to the match the widget currently points at.
	if (obj.getString("status").equals("A")){
	if (obj.getString("matchId").equals(MatchResultChecker.currentMatchId))
		WidgetAppWidgetProvider.widgetSetNextMatch(obj.getString("jalaliDate"), obj.getString("tehranTime"),
				obj.getString("homeLogo"), obj.getString("awayLogo"));
					}
					else if ((obj.getString("status").equals("H1") || obj.getString("status").equals("H2") ||
							obj.getString("status").equals("B") || obj.getString("status").equals("X") ||
							obj.getString("status").equals("D"))|| obj.getString("status").equals("Z")){
								if (obj.getString("matchId").equals(MatchResultChecker.currentMatchId))
									WidgetAppWidgetProvider.widgetSetCurrentMatch(obj.getString("status"), obj.getString("matchCurrent"), obj.getString("homeGoal"),
											obj.getString("awayGoal"), obj.getString("homeLogo"), obj.getString("awayLogo"));
									}
									}
									} catch (Exception e) {
										// A missing key or bad value in any entry ends the loop
										// here, so later entries in the same response are skipped.
										e.printStackTrace();
										}
	}
}
