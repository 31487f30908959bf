/*
 * Handles a tap on a calendar day. It swaps the side menu's content to the match list layout,
 * loads that day's results into the list, hides the menu and moves the selection highlight to the
 * tapped view. The highlight relies on static state in CalendarView: the selected view and its
 * background before it was selected, so the earlier selection can be restored.
 */
package com.melvadex.topelevens.calendar;

import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.livescore.LiveScoreExpandableListView;
import com.melvadex.topelevens.sidemenu.SideNavigationView;

class DayClickListener implements View.OnClickListener {
        final CalendarView calendarView;
        
        private final int day;
        private final int month;
        private final int year;
        
        DayClickListener(CalendarView calendarView, int year, int month, int day) {
                this.calendarView = calendarView;
                this.year = year;
                this.month = month;
                this.day = day;
        }
        
        @Override
        public void onClick(View v){
        	SideNavigationView sideNavigationView = MainActivity.snv;
        	sideNavigationView.addview(R.layout.layout_sourcehl, MainActivity.act);
        	
        	LiveScoreExpandableListView playRoundListView =
        			(LiveScoreExpandableListView) MainActivity.act.findViewById(R.id.playRoundListView);
        	
        	// The stored date is compared with the Shamsi year, month and day from
        	// GreenTime.today(). Today is sent as the keyword today; any other day is sent as a
        	// zero-padded year/month/day, so 1402, 1, 5 becomes 1402/01/05.
        	if (year == GreenTime.today()[0] && month == GreenTime.today()[1] && day == GreenTime.today()[2])
        	{
    			playRoundListView.getresults(MainActivity.act, "today", "fa",false);
        	}else{
        		playRoundListView.getresults(MainActivity.act, year+"/"+String.format("%02d", month)+"/"+String.format("%02d", day), "fa",false);
        	}
        	
			sideNavigationView.hideMenu();
        	
            if (CalendarView.globalCurrentButton != null) {
                CalendarView.globalCurrentButton.setBackgroundDrawable(CalendarView.prevBgOfCalBut);
            }
            
            CalendarView.globalCurrentButton = v;
            
            // The background is saved before it is replaced, so the next tap can put it back; the
            // drawable comparisons below also need this unselected background.
            CalendarView.prevBgOfCalBut = v.getBackground();
			// pick the selected background from the kind of background the day had before
			if(CalendarView.prevBgOfCalBut.getConstantState().equals(CalendarView.hasGame.getConstantState()))
			{
				CalendarView.globalCurrentButton.setBackgroundDrawable(MainActivity.act.getResources().getDrawable(R.drawable.greenbox));				
			}else if (
					CalendarView.prevBgOfCalBut.getConstantState().equals(CalendarView.hasFavTeamGame.getConstantState()))
			{
				CalendarView.globalCurrentButton.setBackgroundDrawable(MainActivity.act.getResources().getDrawable(R.drawable.greenbox_no_team_game));
			}else{
				CalendarView.globalCurrentButton.setBackgroundDrawable(MainActivity.act.getResources().getDrawable(R.drawable.greenbox_selected));
			}
        }
}
