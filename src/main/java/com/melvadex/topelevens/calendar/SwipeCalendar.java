/*
 * Sets up a 25-page swipeable month calendar and starts a background download of match events when
 * the local copy is out of date. loadcalendar creates the pager adapter, attaches it to the pager
 * found in MainActivity.act and opens page 13. Each page fragment gets a section offset from that
 * middle page and builds its CalendarView from today's date and that offset. The static viewPager,
 * pagerAdapter and calendarLoaded fields are shared with the month buttons and
 * CalendarEventsLoadTask.
 */
package com.melvadex.topelevens.calendar;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.util.ParallelAsyncTask;

import java.util.Calendar;

public class SwipeCalendar{
    int layoutId;
	
    static ViewPager viewPager;
	static SectionsPagerAdapter pagerAdapter;
	
	/**
	 * Cleared when a download starts, and set to true by CalendarEventsLoadTask once its result is
	 * handled.
	 */
	public static boolean calendarLoaded = false;
	
	
    /**
     * A lazy download for all matches info in calendar.
     * call this function every time that calendar is created.
     * when it checks, if this information is not up to date, downloads new information,
     * else nothing is happened.
     */
    private void refreshCalendarEvents() {
		
    	// The download is skipped whenever calendarEventsIsUptodate with the argument any returns
    	// true.
    	boolean isRefresh = MainActivity.mDbUser.calendarEventsIsUptodate("any");
    	
    		if (!isRefresh) {
    			
    			// reset flag
    			calendarLoaded = false;
    			
        		CalendarEventsLoadTask bcgetCalendarEvents = new CalendarEventsLoadTask(SwipeCalendar.this);
        		GreenInteger today = new GreenInteger ();
        		int year;
        		int month;
        		int day;
        		Calendar now = Calendar.getInstance();
        		year = now.get(Calendar.YEAR);
        		month = now.get(Calendar.MONTH)+1;
        		day =  now.get(Calendar.DATE);
        		today.value = new Integer[] {year, month, day};
    			// The task gets today's Shamsi year, month and day as strings, plus the literal
    			// hash argument, and runs through ParallelAsyncTask's executor.
    			Integer [] st = GreenTime.ToShamsi(today.value[0],today.value[1],today.value[2]);
    			ParallelAsyncTask.setPoolExecutor(bcgetCalendarEvents, String.valueOf(st[0]),String.valueOf(st[1]),
            			String.valueOf(st[2]),"hash");
    		}
    }
	public void loadcalendar(Activity act) {
		layoutId = R.layout.showdate;
		
		pagerAdapter = new SectionsPagerAdapter(((FragmentActivity) MainActivity.act).getSupportFragmentManager());

		// Set up the ViewPager with the sections adapter.
		viewPager = (ViewPager) MainActivity.act.findViewById(R.id.pagerCalendar);
		viewPager.setAdapter(pagerAdapter);
		// Page 13 maps to section 0 in getItem, so the calendar opens on the offset-zero month.
		viewPager.setCurrentItem(13);
		
		// refresh calendar events
		refreshCalendarEvents();
    }
    
    /**
	 * A {@link FragmentStatePagerAdapter} that returns a fragment corresponding
	 * to one of the sections/tabs/pages.
	 */
	public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = new DummySectionFragment();
			Bundle args = new Bundle();
			// Positions 0 to 24 become sections -13 to 11; position 13 gives 0.
			args.putInt(DummySectionFragment.ARG_SECTION_NUMBER, position + 1 -14);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public int getCount() {
			// Show 25 total pages.
			return 25;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return String.valueOf(position + 1);
		}
	}
	
	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class DummySectionFragment extends Fragment {
		/**
		 * The fragment argument representing the section number for a fragment.
		 */
		public static final String ARG_SECTION_NUMBER = "section_number";

		public DummySectionFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.dumy_fragment_main, container, false);
			
			CalendarView calendarView = new CalendarView(rootView);
			GreenInteger today = new GreenInteger ();
    		int year;
    		int month;
    		int day;
    		Calendar now = Calendar.getInstance();
    		year = now.get(Calendar.YEAR);
    		month = now.get(Calendar.MONTH)+1;
    		day =  now.get(Calendar.DATE);
    		today.value = new Integer[] {year, month, day};
			// Negative sections go to prevMonth, and zero or positive ones to nextMonth.
			// today.value is read again after that call, so whatever the call leaves in it is what
			// gets converted to Shamsi and shown.
			int section = getArguments().getInt(ARG_SECTION_NUMBER);
			if(section>=0)
				calendarView.nextMonth(section,today);
			else
				calendarView.prevMonth(section, today);
			
			TextView textView = (TextView) rootView.findViewById(R.id.section_label);
			GlobalInfo.setTextAndFont(textView,String.valueOf(section));
			
			Integer [] st = GreenTime.ToShamsi(today.value[0],today.value[1],today.value[2]);
			
			// The grid always gets 42 cells, six rows of seven days.
			calendarView.showcalendarnew(rootView, 6 * 7 /*cells*/, st[0], st[1], st[2]);
			
			return rootView;
		}
	}
}
