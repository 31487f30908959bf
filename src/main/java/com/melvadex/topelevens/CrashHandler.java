/*
 * Handles uncaught exceptions for the main activity by either exiting at once or saving state and
 * scheduling a restart. If the previous force close was under ten seconds ago, it finishes and
 * exits, so a crash right after restart does not loop. Otherwise it copies the in-memory page
 * stack into the user database, records this crash time and stack trace, and sets an alarm to fire
 * the force close intent one second later before exiting.
 */
package com.melvadex.topelevens;

import android.app.AlarmManager;
import android.util.Log;

import java.util.Date;

/*
 * saves the page stack so it can be restored after restarting the app
 */
class CrashHandler implements Thread.UncaughtExceptionHandler {

	final MainActivity activity;

	CrashHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void uncaughtException(Thread arg0, Throwable currentException) {

		long forceCloseTime = new Date().getTime();
		long lastForceClose = Long.valueOf(MainActivity.mDbUser.getLastForceCloseTime());

		// For example, a last close at 50000 ms and this one at 58000 ms gives 8000 < 10000, so no
		// restart is scheduled.
		if (Math.abs(forceCloseTime - lastForceClose) < 10000) {
			activity.finish();
			System.exit(2);
		} else {
			// The stored stack is cleared first, so rows from an older crash do not mix with the
			// current pages, which are written from index 0 upward.
			MainActivity.mDbUser.clearPagesStack();
			for (int i = 0; i < MainActivity.pageStack.size(); i++) {
				PageInfoHolder holder = (PageInfoHolder) MainActivity.pageStack.get(i);
				MainActivity.mDbUser.putPageInStack(holder.leagueId, holder.liveScoreDate,
						holder.matchId, holder.newsDetail0, holder.newsDetail1,
						holder.newsDetail2, holder.newsDetail4, holder.page,
						holder.teamId);
			}
			MainActivity.mDbUser.setLastForceCloseTime(String.valueOf(forceCloseTime));

			Log.e("Force close", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
			currentException.printStackTrace();
			MainActivity.mDbUser.setBugReport(Log.getStackTraceString(currentException));
			MainActivity.alarmManager.set(AlarmManager.RTC, System.currentTimeMillis()
					+ 1000, MainActivity.forceCloseIntent);
			System.exit(2);
		}

	}

}
