package com.melvadex.topelevens.calendar;

import android.view.View;

/**
 * Prev month button onclick listener that moves the calendar pager
 * one page back, if it is not on the first page.
 */
class PrevMonthClickListener implements View.OnClickListener {
     final CalendarView calendarView;
     
     PrevMonthClickListener(CalendarView calendarView) {
             this.calendarView = calendarView;
     }
     
     @Override
     public void onClick(View v){
    	// Clamped at 0; a click on the first page sets item 0 again.
    	SwipeCalendar.viewPager.setCurrentItem((SwipeCalendar.viewPager.getCurrentItem() > 0) ? SwipeCalendar.viewPager.getCurrentItem() - 1 : 0);
     }
}
