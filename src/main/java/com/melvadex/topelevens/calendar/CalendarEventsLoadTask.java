/*
 * Reuses the inherited match event download but does no pre-execute work; after the inherited
 * post-execute handling runs, it sets SwipeCalendar.calendarLoaded to true.
 */
package com.melvadex.topelevens.calendar;

import com.melvadex.topelevens.server.broadcast$getCalendarMatchEvents;

import org.json.JSONArray;

class CalendarEventsLoadTask extends broadcast$getCalendarMatchEvents {
	final SwipeCalendar swipeCalendar;

	CalendarEventsLoadTask(SwipeCalendar swipeCalendar) {
		super();
		this.swipeCalendar = swipeCalendar;
	}

	protected void onEventsLoaded(JSONArray data) {
		super.onPostExecute(data);
		SwipeCalendar.calendarLoaded = true;
	}

	@Override
	protected void onPostExecute(JSONArray data) {

		onEventsLoaded(data);
		
	}

	@Override
	protected void onPreExecute() {
	}
}
