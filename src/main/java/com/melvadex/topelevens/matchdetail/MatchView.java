/*
 * Holds the state of the match detail screen in static fields and sets the screen up for one
 * match. show() records the page, finds the header views and clears the previous match's lists. It
 * then starts MatchView$getTotalInfo, which later fills those statics and attaches the pager
 * adapter created in viewmatch(). The page fragments and getTotalInfo both read and write these
 * statics, so only one match is held at a time. calculateProgressImage maps a status code and
 * minute to a progress drawable, and setLandscape switches the header between its portrait and
 * landscape views.
 */
package com.melvadex.topelevens.matchdetail;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.PageInfoHolder;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.exteremefan.ExteremeFan;
import com.melvadex.topelevens.server.ImageDownloader;
import com.melvadex.topelevens.sidemenu.SideNavigationView;
import com.melvadex.topelevens.util.ParallelAsyncTask;

import java.util.ArrayList;

public class MatchView {
	
	/**
	 * Set by the event page when it is built.
	 */
	static EventViewer eventViewer;

	public static ViewPager mViewPager;

    // ImageView
    static ImageView homeLogoView, awayLogoView,progressImageView;
    public static TextView teamNameLeft,teamNameRight,tvGameResult,tvCurrentGameState,tvCurrentTime,tvFutureDate;
    public static TextView teamNameLeftLand,teamNameRightLand,tvFutureDateLand;
    static View landscapeOverlay;
    /**
     * The five event lists are parallel: index i in each describes the same event.
     */
    public static ArrayList player_name = new ArrayList();
	public static ArrayList logo_url = new ArrayList();
	public static ArrayList event_url = new ArrayList();
	public static ArrayList time = new ArrayList();
	public static ArrayList eventDateTime = new ArrayList();
	public static ArrayList newslist = new ArrayList();
	public static ArrayList videolist = new ArrayList();
	public static ArrayList comment_list = new ArrayList();
    
	/**
	 * Filled from the invest arrays homeResult and awayResult, five values each at most.
	 */
	public static int[] homeFive = new int[5];
	public static int[] awayFive = new int[5];
	static int unusedCount = 0;
	static boolean unusedFlag = false;
	
	/**
	 * The current match id, set in show() and read by every page.
	 */
	public static int      globalMid = 0;
    public static String   matchDate,matchStartTime,globalHomeLogo,globalAwayLogo , homeName , awayName;
    
    static ExteremeFan extremeFan;
    /**
     * Created in viewmatch() and attached to mViewPager only when getTotalInfo finishes.
     */
    public static MatchView$MyFragmentPagerAdapter mFragmentPagerAdapter = null;
    static ImageDownloader imageDownloader;
    static String filesPath;
    static View fanContainer;
    static MatchNewsTitle newsTitle;
    static MatchVideoTitle videoTitle;
    
    static int eventCount = 0;
	public  static int homeCount=0,awayCount=0,homeInvest=0,awayInvest=0; 
    public static double homeShare,awayShare;
	
	/**
	 * Parallel standings lists with one entry per table row; tableCount equals their size after a
	 * parse.
	 */
	public static ArrayList lig_logo_url = new ArrayList();
	public static ArrayList lig_team_name = new ArrayList();
	public static ArrayList lig_play = new ArrayList();
	public static ArrayList lig_win = new ArrayList();
	public static ArrayList lig_tie = new ArrayList();
	public static ArrayList lig_loss = new ArrayList();
	public static ArrayList lig_diff = new ArrayList();
	public static ArrayList lig_point = new ArrayList();
	public static ArrayList lig_team_id = new ArrayList();
	static StandingViewer standingViewer;
	
	static int tableCount = 0;
	/**
	 * getTotalInfo sets these from the match status, and they are passed to the event page.
	 */
	static boolean matchLive = false;
	static boolean matchUpcoming = false; 
    
	public MatchView(MainActivity activity) {
		
	    // Passed along with every logo download in getTotalInfo.
	    filesPath = activity.getFilesDir().getAbsolutePath().toString(); 
		imageDownloader = new ImageDownloader(activity);
	}
	
    public void show(int matchId){    	
    	Log.e("Match ID ", String.valueOf(matchId));
    	
    	// The page is pushed on MainActivity.pageStack with its match id.
    	PageInfoHolder pageInfoHolderObject = new PageInfoHolder(2);
    	pageInfoHolderObject.matchId = matchId;
    	
    	MainActivity.pageStack.add(pageInfoHolderObject);
    	globalMid = matchId;
    	
    	//show side menu
    	SideNavigationView sideNavegationView=MainActivity.snv; 
		sideNavegationView.addview(R.layout.menu_match_inner,MainActivity.act);
    	
    	// A new instance for each match; the fans page gives it its container and getTotalInfo
    	// gives it the team names.
    	extremeFan = new ExteremeFan(false);
    	// These lookups need the match layout to be in the activity already; findViewById returns
    	// null otherwise.
    	homeLogoView  = (ImageView) MainActivity.act.findViewById(R.id.t1_logo); 
    	awayLogoView  = (ImageView) MainActivity.act.findViewById(R.id.t2_logo);
    	progressImageView = (ImageView)MainActivity.act.findViewById(R.id.time_progress_image); 
    	teamNameLeft  = (TextView) MainActivity.act.findViewById(R.id.tvTeamNameLeft);
    	teamNameRight = (TextView) MainActivity.act.findViewById(R.id.tvTeamNameRight);
    	teamNameLeftLand  = (TextView) MainActivity.act.findViewById(R.id.team2NameLand);
    	teamNameRightLand = (TextView) MainActivity.act.findViewById(R.id.team1Name);
    	landscapeOverlay = MainActivity.act.findViewById(R.id.landscapeOverlay);
    	
    	tvGameResult = (TextView) MainActivity.act.findViewById(R.id.tvGameResult); 
    	tvFutureDate = (TextView) MainActivity.act.findViewById(R.id.tvFutureDate); 
    	tvFutureDateLand = (TextView) MainActivity.act.findViewById(R.id.tvFutureDateland);
    	tvCurrentGameState = (TextView) MainActivity.act.findViewById(R.id.tvCurrentGameState);
    	tvCurrentTime = (TextView) MainActivity.act.findViewById(R.id.tvCurrentTime);
    	
        mViewPager = (ViewPager)MainActivity.act.findViewById(R.id.viewPagerMatchOut);
        
        // Reset so that only this match's pages set them again.
        newsTitle = null;
        videoTitle = null;
        
        
        // Cleared before the task runs; getTotalInfo only appends to newslist, so this clear keeps
        // a previous match's rows out.
        newslist.clear();
        videolist.clear();
        player_name.clear();
        logo_url.clear();
        event_url.clear();
        time.clear();
        eventDateTime.clear();
	    // The match id goes to the task as a string, followed by a second fixed argument.
	    ParallelAsyncTask.setPoolExecutor(new MatchView$getTotalInfo(), String.valueOf(matchId), "test");

        // The adapter is created here, but the pager receives it only after the data arrives.
        viewmatch();
    }
    
 	public void viewmatch(){ 	
 		
 		mFragmentPagerAdapter = new MatchView$MyFragmentPagerAdapter(((FragmentActivity) MainActivity.act).getSupportFragmentManager());
        // With six pages, a limit of six keeps every created page alive, so none is rebuilt from
        // the statics when the user swipes away.
        mViewPager.setOffscreenPageLimit(6) ;
        
 		
 	}
	
	/**
	 * Status codes with a fixed image map straight to an index, while H1, H2 and X scale the
	 * minute into the 76-entry table. Any other code, including A, gives index 0.
	 */
	public static int calculateProgressImage( String type , int current ){
		
		// index into progressImages; 36 is kept when the scaled minute runs past the end of a half
		int count = 36;
		int progressImages[] = { R.drawable.picture0, R.drawable.picture1, R.drawable.picture2, R.drawable.picture3, R.drawable.picture4, R.drawable.picture5, R.drawable.picture6, R.drawable.picture7,
				R.drawable.picture8, R.drawable.picture9, R.drawable.picture10, R.drawable.picture11, R.drawable.picture12, R.drawable.picture13, R.drawable.picture14, R.drawable.picture15,
				R.drawable.picture16, R.drawable.picture17, R.drawable.picture18, R.drawable.picture19, R.drawable.picture20, R.drawable.picture21, R.drawable.picture22, R.drawable.picture23,
				R.drawable.picture24, R.drawable.picture25, R.drawable.picture26, R.drawable.picture27, R.drawable.picture28, R.drawable.picture29, R.drawable.picture30, R.drawable.picture31,
				R.drawable.picture32, R.drawable.picture33, R.drawable.picture34, R.drawable.picture35, R.drawable.picture36, R.drawable.picture37, R.drawable.picture38, R.drawable.picture39,
				R.drawable.picture40, R.drawable.picture41, R.drawable.picture42, R.drawable.picture43, R.drawable.picture44, R.drawable.picture45, R.drawable.picture46, R.drawable.picture47,
				R.drawable.picture48, R.drawable.picture49, R.drawable.picture50, R.drawable.picture51, R.drawable.picture52, R.drawable.picture53, R.drawable.picture54, R.drawable.picture55,
				R.drawable.picture56, R.drawable.picture57, R.drawable.picture58, R.drawable.picture59, R.drawable.picture60, R.drawable.picture61, R.drawable.picture62, R.drawable.picture63,
				R.drawable.picture64, R.drawable.picture65, R.drawable.picture66, R.drawable.picture67, R.drawable.picture68, R.drawable.picture69, R.drawable.picture70, R.drawable.picture71,
				R.drawable.picture72, R.drawable.picture73, R.drawable.picture74, R.drawable.picture75 };
		int imageResource;
	    // The fixed indices line up with the running ranges: B uses 18, the H1 cap; Z uses 36, the
	    // H2 cap; and D uses 72, where extra time ends.
	    if( type.compareTo("Z")==0 )
	    	imageResource = progressImages[36];
	    else if( type.compareTo("F")==0 )
	    	imageResource = progressImages[73];
	    else if( type.compareTo("B")==0 )
	    	imageResource = progressImages[18];
	    else if( type.compareTo("E")==0 || type.compareTo("G")==0 )
	    	imageResource = progressImages[75];
	    else if( type.compareTo("D")==0 )
	    	imageResource = progressImages[72];
	    else if( type.compareTo("I")==0 )
	    	imageResource = progressImages[74];
	    else {
	    	if( type.equals("H1") ){
				// One step per 2.5 minutes: minute 30 gives 12, and minute 50 gives 20, which is
				// capped to 18.
				count = (int)( current/2.5F );
				if(count>18)
					count = 18;
			}
	    	else if( type.equals("H2") ){
				// Minute 60 gives 24 and minute 90 gives 36; minute 95 gives 38, so count keeps
				// 36.
				int scaled = ( int ) ( current/2.5F );
				if( scaled<=36 )
					count = scaled;
			}
	    	else if( type.equals("X") ){
				// The minute is absolute (91-120), as in the header text and the live-score rows.
				// For example, minute 115 is 25 into extra time and scales to 30, giving index 66.
				// Any minute from 120 up scales to 36 or more, giving index 72.
				int scaled = ( int ) ( ( current - 90 )/0.833F );
				if( scaled<=36 )
					count = scaled;
				count += 36;
			}
	    	else
	    		count = 0;
	    	imageResource = progressImages[count];
	    }
		return imageResource;
	}
	
	/**
	 * Must run after show() has found the views.
	 */
	public static void setLandscape(boolean flag){
		if(flag){
			teamNameLeft.setVisibility(View.GONE);
		    teamNameRight.setVisibility(View.GONE);
		    
		    // The date's visibility moves between the two views, so the date stays visible only
		    // where getTotalInfo showed it, for status A.
		    tvFutureDateLand.setVisibility(tvFutureDate.getVisibility());
    		tvFutureDate.setVisibility(View.GONE);
		    
		    teamNameLeftLand.setVisibility(View.VISIBLE);
		    teamNameRightLand.setVisibility(View.VISIBLE);
		    
		    landscapeOverlay.setVisibility(View.VISIBLE);
		}
		else{
			teamNameLeft.setVisibility(View.VISIBLE);
		    teamNameRight.setVisibility(View.VISIBLE);
		    
		    tvFutureDate.setVisibility(tvFutureDateLand.getVisibility());
		    tvFutureDateLand.setVisibility(View.GONE);
		    
		    teamNameLeftLand.setVisibility(View.GONE);
		    teamNameRightLand.setVisibility(View.GONE);
		    
		    landscapeOverlay.setVisibility(View.GONE);
		}
	}

}
