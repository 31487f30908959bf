package com.melvadex.topelevens.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Relative age of a server time stamp in Persian, as the news and video lists show it
 * (same rule as NewsMain.DateDifferent).
 */
public class DateDifference {

	/**
	 * For a "yyyy-MM-dd'T'HH:mm:ss" string read in the device time zone, gives "N دقیقه پیش"
	 * (minutes ago), "N ساعت پیش" (hours ago) or "N روز پیش" (days ago), using only the largest
	 * nonzero unit. A time in the future counts as 0 minutes. Returns "" if the date does not parse.
	 */
	public static String calculate(String dateTime) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		try {
			Date past = format.parse(dateTime);
			long diff = new Date().getTime() - past.getTime();
			if (diff < 0)
				diff = 0;
			long minutes = diff / 60000L % 60L;
			long hours = diff / 3600000L % 24L;
			long days = diff / 86400000L;
			if (days == 0 && hours == 0)
				return minutes + " دقیقه پیش";
			else if (days == 0)
				return hours + " ساعت پیش";
			else
				return days + " روز پیش";
		} catch (Exception ex) {
			return "";
		}
	}
}
