/*
 * Converts between Gregorian and Shamsi dates and gives Shamsi leap years, weekdays, and month or
 * weekday names. Conversions work through day-of-year counts: cumulative month tables turn a month
 * and day into a day of year and back. nowruzDoy places 1 Farvardin inside the Gregorian year by
 * stepping from a fixed anchor year. ToShamsi and today also return a weekday index from
 * hshDayOfWeek.
 */
package com.melvadex.topelevens.calendar;

import java.util.Calendar;

public class GreenTime {
	private static int[][] gregorianCumulativeDays = {
		{0,31,59,90,120,151,181,212,243,273,304,334,365}, //common years
		{0,31,60,91,121,152,182,213,244,274,305,335,366}  //leap years
	};
	private static int[][] shamsiCumulativeDays = {
		{0,31,62,93,124,155,186,216,246,276,306,336,365}, //common years
		{0,31,62,93,124,155,186,216,246,276,306,336,366}  //leap years
	};
	private static String[] persianMonthNames = {
		"فروردین",
		"اردیبهشت",
		"خرداد",
		"تیر",
		"مرداد",
		"شهریور",
		"مهر",
		"آبان",
		"آذر",
		"دی",
		"بهمن",
		"اسفند"
	};
	private static String[] englishMonthNames = {
		" January ",
		" February ",
		" March ",
		" April ",
		" May ",
		" June ",
		" July ",
		" August ",
		" September ",
		" October ",
		" November ",
		" December "
	};
	private static String[] romanizedMonthNames = {
		"Janvie",
		"febrie",
		"march",
		"april",
		"mey",
		"jun",
		"julay",
		"agost",
		"septambr",
		"octobr",
		"novambr",
		"desambr"
	};
	private static String[] romanizedWeekdays = {
		"shanbe",
		"1shanbe",
		"2shanbe",
		"3shanbe",
		"4shanbe",
		"5shanbe",
		"jome"
	};
	private static String[] englishWeekdays = {
		"Saturday",
		"Sunday",
		"Monday",
		"Tuesday",
		"Wednesday",
		"Thursday",
		"Friday"
	};
	public static String calNames(String calendarCode, int entry) {
		// entry is one-based, so entry 1 reads the first name; an unknown calendarCode returns a
		// fixed fallback string.
		entry--;
			if (calendarCode.equals("hf")) return persianMonthNames[entry];
		else
			if (calendarCode.equals("ge")) return englishMonthNames[entry];
		else
			if (calendarCode.equals("gf")) return romanizedMonthNames[entry];
		else
			if (calendarCode.equals("df")) return romanizedWeekdays[entry];
		else
			if (calendarCode.equals("de")) return englishWeekdays[entry];
		else return "WTH?!";
	}
	public static String hshDayName(int day) {
		// Multiples of 7 map to entry 7 instead of 0, so day 14 reads the seventh weekday name and
		// day 8 the first.
		return calNames("df",day%7==0 ? 7 : day%7);
	}
	public static Boolean grgIsLeap(int y) {
		if ((y%4==0)&&((y%100!=0)||(y%400==0))) 
			return true;
		else
			return false;
	}
	public static Boolean hshIsLeap(int y) {
		// 33-year rule: 8 leap years in each 33. The earlier 128-year rule made 1404 leap instead
		// of 1403, which shifted every date and weekday of 1404. Example: 1403 gives
		// (25*1403+11)%33 = 7 < 8, so it is leap.
		if ((25*y+11)%33 < 8) 
			return true;
		else
			return false;
	}
	// m: 1-12
	public static int hshDayOfWeek(int y, int m, int d) {
	    // Each year moves the weekday by one, because 365 mod 7 is 1, and each leap year counted
	    // from 1380 adds one more. For 1381/2/5: 5 + 31 + 4 = 40, 1380 is not leap, and 40 % 7 =
	    // 5.
	    int doy = (y-1376) + shamsiCumulativeDays[0][m-1] + d - 1;
		for (int i=1380;i<y;i++) if(hshIsLeap(i)) doy++;
		for (int i=y;i<1380;i++) if(hshIsLeap(i)) doy--;
		int ret = doy%7;
		if (ret<0) ret = ret +7;
		return ret;
	}
	// Gregorian day of year of 1 Farvardin of Shamsi year y; 1 Farvardin 1402 is day 80 of 2023.
	private static int nowruzDoy(int y) {
		int d = 80;
		// Each year moves Nowruz one day later when the Shamsi year is leap and one day earlier
		// when the matching Gregorian year is. For 1404, 1403 and 2024 are both leap, so the day
		// stays 80.
		for (int i=1402;i<y;i++) d += (hshIsLeap(i)?1:0) - (grgIsLeap(i+621)?1:0);
		for (int i=y;i<1402;i++) d -= (hshIsLeap(i)?1:0) - (grgIsLeap(i+621)?1:0);
		return d;
	}
	public static Integer[] ToShamsi(int SY, int SM, int SD) {
	//converts a Gregorian date to Shamsi date
		int ret0 = SY-621;
		int doy = gregorianCumulativeDays[grgIsLeap(SY)? 1:0][SM-1] + SD ;
		Boolean isleap = hshIsLeap(ret0-1);
		// Dates before Nowruz belong to the previous Shamsi year. 286 counts the days from
		// Gregorian day 80 to the end of the year, and the next lines correct for that year's own
		// Nowruz and Gregorian leap day. For 2023/1/1, doy 1 becomes 287, giving 1401/10/11.
		if (doy<nowruzDoy(ret0)) {
			doy = doy+286;
			ret0--;
			doy += 80-nowruzDoy(ret0)+(grgIsLeap(SY-1)?1:0);
		} else {
			doy = doy-nowruzDoy(ret0)+1;
			isleap = hshIsLeap(ret0);
		}
		int ret1 = 0;
		for (int i = 1; i<=12; i++) 
			if (shamsiCumulativeDays[isleap? 1:0][i]<doy)
				continue;
			else {
				ret1 = i;
				break;
			}
		// no matching month gives month and day 0
		int ret2 = (ret1 == 0) ? 0 : doy-shamsiCumulativeDays[isleap? 1:0][ret1-1];
		return new Integer[]{ret0, ret1 , ret2, hshDayOfWeek(ret0, ret1 , ret2)};
	}

	public static Integer[] ToGregorian(int SY, int SM, int SD) {
	//converts a Shamsi date to Gregorian date
		int ret0 = SY+621;
		Boolean isleap = hshIsLeap(SY);
		Boolean generaLeap = grgIsLeap(ret0);
		int doy = shamsiCumulativeDays[isleap? 1:0][SM-1] + SD ;
		// Months up to Dey that still fall before the end of the Gregorian year stay in year
		// SY+621. Later dates roll into the next Gregorian year, so 1401/10/11 (doy 287) becomes
		// 2023/1/1.
		if (SM<10 || (SM==10 && doy<=366 + (generaLeap? 1:0) - nowruzDoy(SY))) {
			isleap = hshIsLeap(SY-1);
			doy = doy+nowruzDoy(SY)-1;
		} else {
			doy = doy - 366 - (generaLeap? 1:0) + nowruzDoy(SY);
			ret0++;
			generaLeap = grgIsLeap(ret0);
		}
		int ret1 = 0;
		for (int i = 1; i<=12; i++) 
			if (gregorianCumulativeDays[generaLeap ? 1:0][i]<doy)
				continue;
			else {
				ret1 = i;
				break;
			}
		// no matching month gives month and day 0
		int ret2 = (ret1 == 0) ? 0 : doy-gregorianCumulativeDays[generaLeap? 1:0][ret1-1];
		return new Integer[]{ret0, ret1 , ret2};
	}
	public static Integer[] today() {
	    Calendar now = Calendar.getInstance();
		return ToShamsi(now.get(Calendar.YEAR), now.get(Calendar.MONTH)+1, now.get(Calendar.DATE));
	}
}
