package com.melvadex.topelevens.calendar;

import android.view.View;

/**
 * Next month button onclick listener that moves the calendar pager
 * one page forward, if it is not on the last page.
 */
class NextMonthClickListener implements View.OnClickListener {
    final CalendarView calendarView;
    
    NextMonthClickListener(CalendarView calendarView) {
            this.calendarView = calendarView;
    }
    
    @Override
    public void onClick(View v){
    	// Clamped at getCount() - 1, so with 25 pages the index never passes 24.
    	SwipeCalendar.viewPager.setCurrentItem((SwipeCalendar.viewPager.getCurrentItem() < SwipeCalendar.pagerAdapter.getCount() -1) ? SwipeCalendar.viewPager.getCurrentItem() + 1 : SwipeCalendar.viewPager.getCurrentItem());
    }
}
