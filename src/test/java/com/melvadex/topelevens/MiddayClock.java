package com.melvadex.topelevens;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.TimeZone;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * The stand-in's matches of today kick off from 200 minutes before the run to 150 minutes after it, and the tests put
 * alarms and favourites at times like "70 minutes ago" on today's date. Run near midnight, those would fall on another
 * day. Before any test (surefire listener) and before the start command, the JVM takes the time zone in which it is now
 * about noon, so that app, stand-in and tests share one day whenever they run.
 */
public class MiddayClock extends RunListener {

	@Override
	public void testRunStarted(Description description) { set(); }

	static void set() {
		TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - LocalTime.now(ZoneOffset.UTC).getHour())));
	}
}
