/*
 * Builds one of the six pages of the match screen, chosen by the section number in its arguments.
 * Each case inflates a layout and creates that page's viewer. It stores the viewer in a MatchView
 * static field and hands it data that MatchView$getTotalInfo has already copied into MatchView's
 * static lists and fields. The pager adapter sets the section number to position + 1, so sections
 * run from 1 to 6. Pages are built only once the adapter is attached to the pager, which happens
 * after the match data has been parsed.
 */
package com.melvadex.topelevens.matchdetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

public class MatchView$DummySectionFragment extends Fragment {
    public static final String ARG_SECTION_NUMBER = "section_number";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    	// The arguments come from the adapter; a fragment created without arguments would throw
    	// here.
    	int section=getArguments().getInt(ARG_SECTION_NUMBER);
    	// Stays null for any section outside 1-6, and that null is what the method returns.
    	View rootView=null;


    	switch(section){
        	case 1:
       	        rootView = inflater.inflate(R.layout.match_event_viewer, container, false);
       	        // Stored statically so other code can reach this page's viewer after it is built.
       	        MatchView.eventViewer=new EventViewer(rootView, MainActivity.act);
       	        MatchView.eventViewer.set_params(MatchView.globalMid, "http://api.example/event.php");
	        	MatchView.eventViewer.setEvent(MatchView.player_name, MatchView.logo_url, MatchView.event_url, MatchView.time,MatchView.eventCount,MatchView.eventDateTime
	        			             ,MatchView.matchLive, MatchView.matchUpcoming,MatchView.homeCount,MatchView.homeInvest,MatchView.awayCount,MatchView.awayInvest
	        			             ,MatchView.globalHomeLogo,MatchView.globalAwayLogo,MatchView.homeName , MatchView.awayName,MatchView.homeFive,MatchView.awayFive,MatchView.homeShare,MatchView.awayShare);

        		break;

        	case 2:
        		rootView = inflater.inflate(R.layout.match_news_title, container, false);
        		MatchView.newsTitle = new MatchNewsTitle(rootView,MainActivity.act,MatchView.globalMid);
        		// Fed the news rows that getTotalInfo parsed.
        		MatchView.newsTitle.setnewslist(MatchView.newslist, "0", "0");
        		break;
        	case 3:
        		rootView = inflater.inflate(R.layout.layout_standing, container, false);
        		// The column header labels are set in code with the app font rather than taken
        		// from the layout.
        		GlobalInfo.setTextAndFont((TextView)rootView.findViewById(R.id.tvStandingPlayed), "امتیاز");
        		GlobalInfo.setTextAndFont((TextView)rootView.findViewById(R.id.tvStandingWin), "تفاضل");
        		GlobalInfo.setTextAndFont((TextView)rootView.findViewById(R.id.tvStandingTie), "باخت");
        		GlobalInfo.setTextAndFont((TextView)rootView.findViewById(R.id.tvStandingLost), "مساوی");
        		GlobalInfo.setTextAndFont((TextView)rootView.findViewById(R.id.tvStandingGoal), "برد");
        		GlobalInfo.setTextAndFont((TextView)rootView.findViewById(R.id.tvStandingDiff), "بازی");
        		GlobalInfo.setTextAndFont((TextView)rootView.findViewById(R.id.tvStandingTeam), "تیم");

        		// Once this is non-null, getTotalInfo also pushes new standings into it directly.
        		MatchView.standingViewer = new StandingViewer(rootView, MainActivity.act);
        		MatchView.standingViewer.set_params(MatchView.globalMid, "http://stats.example/standing.php");
        		MatchView.standingViewer.setLeague(MainActivity.act,MatchView.lig_logo_url, MatchView.lig_team_name, MatchView.lig_play, MatchView.lig_win, MatchView.lig_tie, MatchView.lig_loss, MatchView.lig_diff, MatchView.lig_point, MatchView.tableCount, MatchView.lig_team_id);
        		break;
        	case 4:
        		rootView = inflater.inflate(R.layout.match_video_title, container, false);
        		MatchView.videoTitle = new MatchVideoTitle(rootView,MainActivity.act,MatchView.globalMid);
        		MatchView.videoTitle.setvideolist(MatchView.videolist, "0", "0");
        		break;

        	case 5:
        		// Unlike the other pages, this one is inflated through the activity's inflater
        		// with no parent, and the view is kept in MatchView.fanContainer as well as
        		// returned.
        		MatchView.fanContainer = MainActivity.act.getLayoutInflater().inflate(R.layout.fan_view, null);
        		// extremeFan is created in MatchView.show(), so show() must run before this page
        		// is built.
        		MatchView.extremeFan.setViewContainer(MatchView.fanContainer);
        		rootView = MatchView.fanContainer;
        		break;
        	case 6:
        		rootView = inflater.inflate(R.layout.comment_view, container, false);
        		// The new CommentViewer is not kept; the comments are then pushed through the
        		// static updateComments with the list that getTotalInfo filled.
        		new CommentViewer(rootView,MainActivity.act,"","","",String.valueOf(MatchView.globalMid),false);
        		CommentViewer.updateComments(MatchView.comment_list);
        		break;
    	}

        return rootView;
    }
}
