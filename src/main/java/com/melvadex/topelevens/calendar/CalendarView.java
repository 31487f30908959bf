/*
 * Builds and navigates a Shamsi month calendar inside a root view. showcalendar takes today's
 * Gregorian date, stores it in time, sizes the grid from the display and requests the current
 * month's matches through MatchInfoTask. showcalendarnew fills 42 TextViews whose ids are named
 * calb0 to calb41. It marks today, days with games and days with favorite-team games from the user
 * database, and wires the month arrows and the day clicks. nextMonth and prevMonth move a
 * GreenInteger to the first day of another Shamsi month. Drawables and grid sizes live in static
 * fields that other classes in the package read, such as ButtonAdapter.
 */
package com.melvadex.topelevens.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import java.util.Calendar;

import org.json.JSONObject;

public class CalendarView {

    public static View globalCurrentButton = null;
    public static Drawable prevBgOfCalBut = null;
    public static Drawable hasGame = null;
    public static Drawable hasFavTeamGame = null;
    public static Drawable todayBg = null;
    public static Drawable dayOffBg = null;
    static int gridWidth;
    static int gridHeight;
    View rootView;
    /**
     * The entries start as null; showcalendar resets all 32 of them to false.
     */
    public Boolean[] hasMatch = new Boolean[32];
    /**
     * Holds the Gregorian year, month and day that showcalendar sets and that the month navigation
     * methods shift.
     */
    public GreenInteger time = new GreenInteger();
    public int TIMEOUT_MILLISEC = 10000;// = 10 seconds
    /**
     * getMatch sets this to "START" before its task runs.
     */
    public String result = "";
    private int year;
    private int month;
    private int weekStart;
    private int firstWeekday;
    private int daysInMonth;
    private int daysInPrevMonth;
    private Integer[] todayShamsi;

    public CalendarView(View _v) {
        rootView = _v;
    }

    /**
     * Converts a positive number to a string of Persian digits.
     */
    public static String ToPersian(int number) {
        String str_num = "";
        // Digits are collected least significant first, so 125 becomes "521". Zero or a negative
        // number skips the loop and yields an empty string, which is why showcalendarnew handles a
        // short year of 0 itself.
        while (number > 0) {
            str_num += number % 10;
            number /= 10;
        }
        // Each ASCII digit is swapped for the Persian digit of the same value. The string keeps
        // its length, so index i stays aligned.
        for (int i = 0; i < str_num.length(); i++) {
            if (str_num.charAt(i) == '0')
                str_num = str_num.substring(0, i) + '۰'
                        + str_num.substring(i + 1);
            else if (str_num.charAt(i) == '1')
                str_num = str_num.substring(0, i) + '۱'
                        + str_num.substring(i + 1);
            else if (str_num.charAt(i) == '2')
                str_num = str_num.substring(0, i) + '۲'
                        + str_num.substring(i + 1);
            else if (str_num.charAt(i) == '3')
                str_num = str_num.substring(0, i) + '۳'
                        + str_num.substring(i + 1);
            else if (str_num.charAt(i) == '4')
                str_num = str_num.substring(0, i) + '۴'
                        + str_num.substring(i + 1);
            else if (str_num.charAt(i) == '5')
                str_num = str_num.substring(0, i) + '۵'
                        + str_num.substring(i + 1);
            else if (str_num.charAt(i) == '6')
                str_num = str_num.substring(0, i) + '۶'
                        + str_num.substring(i + 1);
            else if (str_num.charAt(i) == '7')
                str_num = str_num.substring(0, i) + '۷'
                        + str_num.substring(i + 1);
            else if (str_num.charAt(i) == '8')
                str_num = str_num.substring(0, i) + '۸'
                        + str_num.substring(i + 1);
            else if (str_num.charAt(i) == '9')
                str_num = str_num.substring(0, i) + '۹'
                        + str_num.substring(i + 1);
        }
        // Reversing restores most-significant-first order, so "۵۲۱" becomes "۱۲۵".
        String temp = "";
        for (int j = str_num.length() - 1; j >= 0; j--)
            temp += str_num.charAt(j);

        return temp;
    }


    /**
     * Linear scan that stops at the first match; it returns false for an empty array.
     */
    private boolean containsDay(int[] array, int test) {
        boolean result = false;
        for (int i = 0; i < array.length; i++) {
            if (array[i] == test) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * newDate is a Shamsi month written as the year, a dash and the two-digit month. It is sent as
     * a "date" command through MatchInfoTask, which receives this view.
     */
    public void getMatch(String newDate) {


        JSONObject req = new JSONObject();
        try {

            // A failure in put is ignored, and the request is sent as far as it was built.
            req.put("command", "date");
            req.put("date", newDate);

        } catch (Exception exp) {
        }
        result = "START";
        MatchInfoTask task = new MatchInfoTask(this);
        task.execute(req);

    }

    public void nextMonth(int nexttMoncount, GreenInteger timeGreen) {
        // Works in Shamsi months so that month lengths and year wrap follow that calendar, then
        // converts back to Gregorian.
        Integer[] timeJal = GreenTime.ToShamsi(timeGreen.value[0], timeGreen.value[1], timeGreen.value[2]);
        for (int i = 0; i < nexttMoncount; i++) {
            // Adds one month per step and wraps 13 to month 1 of the next year: month 11 plus 3
            // steps gives 12, then 1 of the next year, then 2. A count of zero or less moves
            // nothing.
            timeJal[1] += 1;
            if (timeJal[1] == 13) {
                timeJal[1] = 1;
                timeJal[0] = timeJal[0] + 1;
            }
        }
        // Day 1 exists in every month, so converting back can never hit a day past the month's
        // end, such as the 31st of a 30-day month.
        timeJal[2] = 1;
        timeGreen.value = GreenTime.ToGregorian(timeJal[0], timeJal[1], timeJal[2]);
        String newDate = String.valueOf(timeJal[0])
                + "-"
                + (timeJal[1] < 10 ? "0" : "")
                + String.valueOf(timeJal[1]);
    }

    public void prevMonth(int prevCount, GreenInteger timeGreen) {
        Integer[] timeJal = GreenTime.ToShamsi(timeGreen.value[0], timeGreen.value[1], timeGreen.value[2]);
        // steps back one month for each unit below zero
        for (int i = prevCount; i < 0; i++) {
            // Example: prevCount -2 from month 1 gives month 12 of the prior year, then 11; a
            // positive count leaves the month as it was.
            timeJal[1] -= 1;
            if (timeJal[1] == 0) {
                timeJal[1] = 12;
                timeJal[0] = timeJal[0] - 1;
            }
        }
        // As in nextMonth, the result is pinned to the first day of the month and written back
        // into the caller's GreenInteger.
        timeJal[2] = 1;
        timeGreen.value = GreenTime.ToGregorian(timeJal[0], timeJal[1], timeJal[2]);
        String newDate = String.valueOf(timeJal[0])
                + "-"
                + (timeJal[1] < 10 ? "0" : "")
                + String.valueOf(timeJal[1]);
    }

    public void showcalendar() {

        for (int i = 0; i < 32; i++)
            hasMatch[i] = false;


        Calendar curcalendar = Calendar.getInstance();
        int cury = curcalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get months 1–12.
        int curm = curcalendar.get(Calendar.MONTH) + 1;
        int curd = curcalendar.get(Calendar.DATE);
        Integer[] curTime = new Integer[3];
        curTime[0] = cury;
        curTime[1] = curm;
        curTime[2] = curd;
        Integer[] timeHijri = GreenTime.ToShamsi(cury, curm, curd);

        WindowManager wm = ((WindowManager) rootView.getContext().getSystemService(Context.WINDOW_SERVICE));
        Display display = wm.getDefaultDisplay();
        // The grid takes the full display width and 70% of its height; ButtonAdapter divides these
        // values into 7×6 cells.
        gridWidth = (int) (display.getWidth() * 1.00);
        gridHeight = (int) (display.getHeight() * 0.70);

        // A new array is assigned, so any code that kept the previous array keeps the old date.
        time.value = new Integer[3];
        time.value[0] = cury;
        time.value[1] = curm;
        time.value[2] = curd;
        Integer[] timeJal = GreenTime.ToShamsi(time.value[0], time.value[1], time.value[2]);
        String newDate = String.valueOf(timeJal[0])
                + "-"
                + (timeJal[1] < 10 ? "0" : "")
                + String.valueOf(timeJal[1]);


        // Only the current month is requested here.
        getMatch(newDate);


    }

    public void showcalendarnew(View w, int k, int year, int month, int weekStart) {

        this.year = year;
        this.month = month;
        this.weekStart = weekStart;

        // The shared drawables are reloaded from w's resources on every call and overwrite the
        // static fields.
        todayBg = w.getResources().getDrawable(R.drawable.today_bg);
        hasFavTeamGame = w.getResources().getDrawable(R.drawable.team_favorite_calendar);
        hasGame = w.getResources().getDrawable(R.drawable.day_has_game);
        dayOffBg = w.getResources().getDrawable(R.drawable.bg_wrong_calendar);


        TextView nameMonth = (TextView) rootView.findViewById(R.id.nameMonthTextView);
        // Shows the last two digits of the year. The year needs at least four digits or substring
        // throws. Integer.valueOf drops a leading zero, and a year ending in 00 shows two zeros.
        int shortYear = Integer.valueOf(String.valueOf(year).substring(2, 4));
        // A short year of 0 is written out as two Persian zeros, because ToPersian would return an
        // empty string for it.
        GlobalInfo.setTextAndFont(nameMonth, GreenTime.calNames("hf", month) + " " + (shortYear == 0 ? "۰۰" : ToPersian(shortYear)));


        ImageView imageNext = (ImageView) rootView.findViewById(R.id.imgNext);
        imageNext.setOnClickListener(new NextMonthClickListener(this));

        ImageView imagePrev = (ImageView) rootView.findViewById(R.id.imgPrev);
        imagePrev.setOnClickListener(new PrevMonthClickListener(this));

        // Day numbers of this month that have games, read from the user database with month and
        // year passed as strings; the second call returns only the favorite-team days.
        int[] days = MainActivity.mDbUser.getCalendarEvents(month + "", year + "");

        int[] favTeamDays = MainActivity.mDbUser.getCalendarFavTeamEvents(month + "", year + "");

        // Column index of day 1 in the grid; each cell's day number is offset by it.
        firstWeekday = GreenTime.hshDayOfWeek(year, month, 1);
        daysInMonth = 30 + ((month <= 6) ? 1 : 0) - ((month == 12 && !GreenTime.hshIsLeap(year)) ? 1 : 0);
        todayShamsi = GreenTime.today();

        if (month == 1)
            daysInPrevMonth = 30 - (GreenTime.hshIsLeap(year - 1) ? 0 : 1);
        else
            daysInPrevMonth = 30 + ((month - 1 <= 6) ? 1 : 0) - (((month - 1) == 12 && !GreenTime.hshIsLeap(year)) ? 1 : 0);

        TextView t;

        // 42 cells are 6 weeks of 7 days, enough for a 31-day month that starts in the last
        // column, since 6 + 31 = 37.
        for (int i = 0; i < 42; i++) {

            // With firstWeekday 3, cells 0–2 get day numbers -2, -1 and 0, and cell 3 gets day 1.
            int dayNum = i + 1 - firstWeekday;
            String calb = "calb" + i;
            // The cell id is looked up by name at run time; getIdentifier returns 0 when no such
            // id exists.
            int idOfCalVar = w.getResources().getIdentifier(calb, "id", MainActivity.act.getPackageName());
            t = (TextView) rootView.findViewById(idOfCalVar);


            // Cells outside the month show neighbouring days in gray. A leading cell shows dayNum
            // + daysInPrevMonth, so -2 + 31 = 29. A trailing cell shows dayNum - daysInMonth, so
            // 32 in a 31-day month shows 1.
            if (dayNum <= 0 || dayNum > daysInMonth) {
                t.setTextColor(w.getResources().getColor(R.color.gray_dark));
                if (dayNum <= 0)
                    GlobalInfo.setTextAndFont(t, ToPersian(dayNum + daysInPrevMonth));
                else
                    GlobalInfo.setTextAndFont(t, ToPersian(dayNum - daysInMonth));
                t.setBackgroundDrawable(w.getResources().getDrawable(R.drawable.calendar_buttons_background));
            } else {

                if (dayNum <= daysInMonth) {
                    t.setTextColor(w.getResources().getColor(R.color.bluegreen));
                    GlobalInfo.setTextAndFont(t, ToPersian(dayNum));

                    // Today's highlight takes priority over the game markers.
                    if (year == GreenTime.today()[0] && month == GreenTime.today()[1] && dayNum == GreenTime.today()[2]) {

                        t.setBackgroundDrawable(todayBg);
                        t.setTextColor(Color.WHITE);

                    } else {
                        // A favorite-team game outranks an ordinary game; days with neither get
                        // the day-off background.
                        if (containsDay(favTeamDays, dayNum)) {
                            t.setBackgroundDrawable(hasFavTeamGame);
                        } else if (containsDay(days, dayNum)) {
                            t.setBackgroundDrawable(hasGame);
                        } else {
                            t.setBackgroundDrawable(dayOffBg);
                        }
                    }
                    t.setGravity(Gravity.CENTER);
                    // Only days listed in days get a click listener that opens that day.
                    if (containsDay(days, dayNum)) {
                        t.setOnClickListener(new DayClickListener(this, year, month, dayNum));
                    }
                }

            }

            // The size is applied in pixels from a dimension resource, so the resource's scaling
            // is used as it stands.
            t.setTextSize(TypedValue.COMPLEX_UNIT_PX, w.getResources().getDimension(R.dimen._13sdp));
        }
    }
}
