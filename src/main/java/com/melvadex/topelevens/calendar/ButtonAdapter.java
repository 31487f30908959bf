/*
 * Grid adapter for a month of calendar buttons in the Shamsi calendar. The constructor precomputes
 * the month's shape: the weekday of day 1, the days in this and the previous month, and today's
 * date. getView inflates or reuses a cell and hands its holder, with the position, to a
 * ButtonUpdateTask that fills the cell from this adapter. Items carry no data objects. Cell size
 * comes from CalendarView's static grid dimensions, which are set in CalendarView.showcalendar and
 * are 0 before that.
 */
package com.melvadex.topelevens.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvadex.topelevens.R;

public class ButtonAdapter extends BaseAdapter {
    int count;
    Context context;
    int firstWeekday;
    int daysInMonth;
    int daysInPrevMonth;
    int year;
    int month;
    Boolean[] matches;
    private int day;
    private Integer[] todayShamsi;

    public ButtonAdapter(Context c, int count, int year, int month, int day, Boolean[] matches) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.matches = matches;
        firstWeekday = GreenTime.hshDayOfWeek(year, month, 1);
        // Months 1–6 have 31 days and months 7–11 have 30. Month 12 has 29 days, or 30 in a leap
        // year. Example: month 3 gives 30+1-0=31; month 12 in a non-leap year gives 30+0-1=29.
        daysInMonth = 30 + ((month <= 6) ? 1 : 0) - ((month == 12 && !GreenTime.hshIsLeap(year)) ? 1 : 0);
        todayShamsi = GreenTime.today();

        // The month before month 1 is month 12 of the prior year: 30 days if that year is leap,
        // else 29.
        if (month == 1)
            daysInPrevMonth = 30 - (GreenTime.hshIsLeap(year - 1) ? 0 : 1);
        else
            daysInPrevMonth = 30 + ((month - 1 <= 6) ? 1 : 0) - (((month - 1) == 12 && !GreenTime.hshIsLeap(year)) ? 1 : 0);

        context = c;
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Recycled views carry their holder in the tag. A new ButtonUpdateTask fills the cell for this
     * position on every call, whether or not the view is reused.
     */
    public View getView(int position, View convertView, ViewGroup parent) {


        ButtonAdapter$ViewHolder holder;
        View vi = convertView;

        if (vi == null) {

            holder = new ButtonAdapter$ViewHolder();

            // attachToRoot is false because the grid itself attaches the returned view.
            vi = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.calendar_button, parent, false);

            holder.calendarButtonMainRelativeLayout = (RelativeLayout) vi
                    .findViewById(R.id.calendarButtonMainRelativeLayout);

            holder.calendarButtonTextView = (TextView) vi
                    .findViewById(R.id.calendarButtonTextView);

            holder.calendarButtonRelativeLayout = (RelativeLayout) vi
                    .findViewById(R.id.calendarButtonRelativeLayout);
            // The grid is split into 7 columns and 6 rows; a 1080 px wide grid gives 1080/7 = 154
            // px per cell after integer division.
            holder.calendarButtonRelativeLayout
                    .setLayoutParams(new LinearLayout.LayoutParams(
                            CalendarView.gridWidth / 7,
                            CalendarView.gridHeight / 6));

            vi.setTag(holder);
        } else {
            holder = (ButtonAdapter$ViewHolder) vi.getTag();
        }

        ButtonUpdateTask task = new ButtonUpdateTask(this, position);

        task.execute(holder);


        return vi;

    }
}
