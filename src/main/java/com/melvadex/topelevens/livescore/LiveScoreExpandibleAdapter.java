/*
 * Adapts live-score data to an ExpandableListView, with one group per league and one child row per
 * match, plus an optional favorites group at position 0. The league and match lists sit in static
 * fields, so every adapter instance shares them. The constructor and refresh clone the input, keep
 * backups and insert favorites. showalarmfav rebuilds the lists from those backups, and showlive
 * toggles a filter that hides rows instead of removing them. Each match is an ArrayList read by
 * fixed index, where 3 is the status code, 4 the id and 8 the minute.
 */
package com.melvadex.topelevens.livescore;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.ImageDownloader;
import com.melvadex.topelevens.util.ParallelAsyncTask;

import java.util.ArrayList;

public class LiveScoreExpandibleAdapter extends BaseExpandableListAdapter{

	
	private Typeface typeface;
	
	

	private String filesDir;

	private ImageDownloader imageDownloader;


	
	/**
	 * Used three ways: as each element of favGroup, as the title shown for that group, and as the
	 * marker getGroupView compares against to give the favorites group a star icon and no table
	 * button.
	 */
	String favoritesTitle = "بازی های مورد علاقه";
	
	 private ExpandableListView listView;
	
	/**
	 * When true, the list shows one placeholder group with no children whatever the match data
	 * holds; being static, it affects every adapter instance.
	 */
	public static boolean isEmpty;
		
		
	
	public LayoutInflater minflater;
	
	/**
	 * Static, so all instances share these lists. league and matchGroups must stay aligned by
	 * index: group i takes its header from league.get(i) and its rows from matchGroups.get(i).
	 */
	public static ArrayList league,sourceleague,sourceleagueLive,leagueLive;
	/**
	 * matchesBackup is cloned before addfav inserts the favorites list, so showalarmfav can
	 * rebuild matchGroups from it without getting a second favorites group.
	 */
	static ArrayList matchGroups,matchesBackup;
		/**
		 * When true, groups and rows with no active match are set to GONE rather than removed, so
		 * group and child counts do not change.
		 */
		static boolean liveOnly=false;
		
		ArrayList alarmMatchIds = new ArrayList();
		
		/**
		 * favMatches goes into matchGroups by reference, so matches appended to it later show up
		 * in that group.
		 */
		static ArrayList favMatches = new ArrayList();
		/**
		 * Holds three copies of the title so that a header can read index 1 (name) and index 2
		 * (image) from it like a league entry.
		 */
		static ArrayList favGroup = new ArrayList();
		private ArrayList favMatchIds = new ArrayList();
		
		
		/**
		 * Static, so the value last set by any instance decides whether rows show alarm and
		 * favorite icons.
		 */
		private static boolean alarmEnabled=false;
	
	/**
	 * alarmStartTab sets whether the alarm and favorite icons start out shown. The clones are
	 * shallow, so the match entries themselves stay shared with the caller.
	 */
	public LiveScoreExpandibleAdapter(ArrayList league2,ArrayList matches,int filtermode,boolean alarmStartTab, ExpandableListView listView){
		
		liveOnly =false;
		this.listView = listView;
			league = (ArrayList) league2.clone();
			matchGroups = (ArrayList) matches.clone();
			matchesBackup = (ArrayList) matchGroups.clone();
			sourceleague = (ArrayList) league.clone();		
	    	
	    	alarmEnabled = alarmStartTab;

	    	alarmMatchIds = MainActivity.mDbUser.getTagStatus("match_alarm");
	    	
	    	
	    		// Favorites are rebuilt from scratch. addFavTeamsMatches runs before addfav, which
	    		// reads the favorite ids back from mDbUser.
	    		favMatches = new ArrayList();
		    	favGroup = new ArrayList();
		    	favGroup.add(favoritesTitle);
		    	favGroup.add(favoritesTitle);
		    	favGroup.add(favoritesTitle);	    	
	    		addFavTeamsMatches();
		    	addfav();
		    	
	    	this.notifyDataSetChanged();
	}
	
	/**
	 * A match counts as inactive only when its minute is "-1" and its status is neither "B" nor
	 * "D". For example, "-1" with "A" is inactive, while "-1" with "B" is active, as is a match
	 * with any other minute.
	 */
	private boolean isMatchActive(Object matchObject) {
    	ArrayList match = (ArrayList) matchObject;
    	String time = (String) match.get(8);
    	String status = (String) match.get(3);
    	if(time.equals("-1") && !status.equals("B") && !status.equals("D")) {
    		return false;
    	}
    	return true;
    }
		
	/**
	 * Applies the isMatchActive rule to each match, returning true at the first active one; an
	 * empty list gives false.
	 */
	boolean hasActiveMatch(ArrayList matches) {
		for(int i=0;i<matches.size();i++) {
			ArrayList match = (ArrayList) matches.get(i);
    		String time = (String) match.get(8);
        	String status = (String) match.get(3);
        	if(time.equals("-1") && !status.equals("B") && !status.equals("D")) {
        	} else {
        		return true;
        	}
		}
		return false;
		
	}
	
    /**
     * Walks every match. When the team at index 16 or 17 is a favorite team, it records the match
     * through setFavMatch with its id, the fields at 6, 7, 10 and 13, and the two team names.
     */
    public void addFavTeamsMatches(){
    	for(int i=0;i<matchGroups.size();i++){
    		ArrayList matches = (ArrayList) matchGroups.get(i);
    		for(int j=0;j<matches.size();j++){
    			ArrayList match;
    			match = (ArrayList) matches.get(j);
            	if(MainActivity.mDbUser.isFavoriteTeam((String) match.get(16)) || MainActivity.mDbUser.isFavoriteTeam((String) match.get(17))){
            		MainActivity.mDbUser.setFavMatch(
            				match.get(4).toString(), 
            				match.get(6).toString(), 
            				match.get(7).toString(), 
            				match.get(10).toString(), 
            				match.get(13).toString(), 
            				(String) match.get(9), 
            				(String) match.get(12));
            	}
    		}
    		
    	
    	}

    }
    
    /**
     * For each stored favorite id, finds the first match whose index-4 id parses to the same
     * number and appends it to favMatches. The first hit also inserts favGroup at league position
     * 0 and favMatches at matchGroups position 0, so the two lists stay aligned. If no id matches,
     * no favorites group is added. Searches after the first hit also scan group 0 itself.
     */
    public void addfav(){
    	
    	favMatchIds = MainActivity.mDbUser.getTagStatus("match_fav");
    	for(int k=0;k<favMatchIds.size();k++){
	    	Boolean found = false;    	
	    	// The cast needs Integer elements from getTagStatus. Index 4 is parsed from a String,
	    	// so a non-numeric id throws NumberFormatException.
	    	int matchID = Integer.valueOf((int) favMatchIds.get(k));
	    	
	    	for(int i=0;i<matchGroups.size();i++){
	    		ArrayList matches = (ArrayList) matchGroups.get(i);
	    		for(int j=0;j<matches.size();j++){
	    			ArrayList match ;
	    			int matchAPIID;
	    			match = (ArrayList) matches.get(j);
	            	matchAPIID = Integer.valueOf((String) match.get(4));
	    		
	            	
	            	if(matchAPIID != matchID){
	            		continue;
	            	}else{
	            		
	            		if(favMatches.size() == 0){
	            			league.add(0, favGroup);
	            			favMatches.add(match);
	            			matchGroups.add(0, favMatches);
	            			found = true;
	            			break;
	            		}
	            		
	            		favMatches.add(match);
	            		found = true;
	            		break;
	            		
	            	}
	            	
	            	
	    		}
	    		
	    		// The found flag carries the inner break out to the group loop, so each favorite
	    		// id adds at most one match.
	    		if(found){
	     			break;
	     		}
	    		

	    	}
    	}
    
    	
    	
    }
	/**
	 * getChild and getChildId return fixed values; getChildView reads matchGroups directly
	 * instead.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		// A new holder is made on every call but is replaced by the cached one when a view is
		// recycled. position and time are set only on inflation, so on a recycled view they still
		// hold the values of the row first bound to it.
		ViewHolder holder = new ViewHolder();
		ArrayList groupAllMatches = (ArrayList) matchGroups.get(groupPosition);
		
		ArrayList matchDetail = (ArrayList) groupAllMatches.get(childPosition);
		
		// When convertView (not null) is passed in, this is coming from the recycler bin, otherwise it is a new view
		if(convertView==null) {
			// Inflating  view from XML
			convertView = minflater.inflate(R.layout.row_leaguitemv2, null);

			// we recycle views via the view holder pattern
			// we view holder caches the inner views we want to bind data to, so they won't need to be re-queried
			
			holder.homelogo	=			(ImageView)			convertView.findViewById(R.id.homelogoiv);
			holder.awaylogo	=			(ImageView)			convertView.findViewById(R.id.awaylogoiv);
			holder.progress	=			(ImageView)			convertView.findViewById(R.id.progressiv);
			holder.alarm 	= 			(ImageView)			convertView.findViewById(R.id.alarmiv);
			holder.fav	 	=			(ImageView)			convertView.findViewById(R.id.faviv);
			holder.homename	=			(TextView)			convertView.findViewById(R.id.hinameitv);	
			holder.awayname	=			(TextView)			convertView.findViewById(R.id.awayiv);
			holder.matchStatus			=(TextView)			convertView.findViewById(R.id.matchstatustv);
			holder.currenttime			=(TextView)			convertView.findViewById(R.id.currenttimetv);
			holder.liveresultAndStartTime	=(TextView)		convertView.findViewById(R.id.liveresultiv);
			holder.awaylogo				=(ImageView)		convertView.findViewById(R.id.awaylogoiv);
			holder.mainlayout			=(LinearLayout)		convertView.findViewById(R.id.mainlayout);
			holder.tvOff				=(ImageView)		convertView.findViewById(R.id.tvOff);
			holder.tvOn					=(ImageView)		convertView.findViewById(R.id.tvOn);
			holder.rightSep				=					convertView.findViewById(R.id.rightsepiv);
			holder.leftSep				=					convertView.findViewById(R.id.leftsepiv);

			holder.position = childPosition;

			holder.time =  (String) matchDetail.get(8);
			
			// coordinate the inflated xml as a view and associated view holder with this view
			convertView.setTag(holder);

		}else{
			// The recycle bin replaced our view. We have to get our view object,
			// and its associated view holder, back to a known state
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The filter hides only the row's layout, so the row still counts as a child.
		if(liveOnly) {
			if(!isMatchActive(groupAllMatches.get(childPosition))) {
				holder.mainlayout	.								setVisibility(View.GONE);
			} else {
				holder.mainlayout	.								setVisibility(View.VISIBLE);
			}
		} else {
			holder.mainlayout.setVisibility(View.VISIBLE);
		}
		
		// These start as GONE because a recycled view may still show the previous row's icons;
		// they are turned back on below when allowed.
		holder.alarm.			setVisibility(View.GONE);
		holder.fav	.			setVisibility(View.GONE);
		holder.rightSep	.		setVisibility(View.GONE);
		holder.leftSep	.		setVisibility(View.GONE);
		
		// Tags the progress view with this match's id before the status-icon task is started for
		// that view.
		holder.progress.setTag(matchDetail.get(4));

		ParallelAsyncTask.setPoolExecutor(new StatusIconTask(LiveScoreExpandibleAdapter.this, holder.progress, (String) matchDetail.get(8), (String) matchDetail.get(3)));

		ImageView alarm = holder.alarm;
		alarm.setTag(new MatchTag(LiveScoreExpandibleAdapter.this,	(String) matchDetail.get(4), (String)matchDetail.get(6),
				(String)matchDetail.get(7), (String)matchDetail.get(10), (String)matchDetail.get(13), 
				(String)matchDetail.get(9), (String)matchDetail.get(12)));
		
		ImageView fav = holder.fav;
		fav.setTag(new MatchTag(LiveScoreExpandibleAdapter.this, (String) matchDetail.get(4), (String)matchDetail.get(6), 
				(String)matchDetail.get(7), (String)matchDetail.get(10), (String)matchDetail.get(13), 
				(String)matchDetail.get(9), (String)matchDetail.get(12)));
		
		// Icons appear only when alarmEnabled is set and the status is not "Z", "I", "G" or "E".
		// For example, status "H1" shows them on the alarm tab, while "Z" never does.
		boolean visible = alarmEnabled && !((String) matchDetail.get(3)).equals("Z") && !((String) matchDetail.get(3)).equals("I") &&
				!((String) matchDetail.get(3)).equals("G") && !((String) matchDetail.get(3)).equals("E");
		
		if (visible) {
			alarm.setVisibility(View.VISIBLE);
			holder.rightSep.setVisibility(View.VISIBLE);
			holder.leftSep.setVisibility(View.VISIBLE);
			new AlarmIconTask(this, alarm, false).execute();
	        alarm.setOnClickListener(new AlarmClickListener(this, alarm));
			fav.setVisibility(View.VISIBLE);
			
		   	 // A match already marked as a favorite gets unstar_icon; any other match gets
		   	 // star_icon.
		   	 if(MainActivity.mDbUser.isFavMatch(((MatchTag) fav.getTag()).matchId)){
		   		 fav.setImageDrawable(MainActivity.act.getResources().getDrawable(R.drawable.unstar_icon));
			 }else{
				 fav.setImageDrawable(MainActivity.act.getResources().getDrawable(R.drawable.star_icon));
			 }
		   	  

		     
		     fav.setOnClickListener(new FavoriteClickListener(this, fav, matchDetail));

		
		} else {
			alarm.setVisibility(View.GONE);
			fav.setVisibility(View.GONE);
		}
		

		 
		 holder.homename.		setTypeface(typeface);
		 GlobalInfo.			setTextAndFont(holder.homename,(String) matchDetail.get(9));

		 holder.awayname.		setTypeface(typeface);
			GlobalInfo.			setTextAndFont(holder.awayname,(String) matchDetail.get(12));
			
			
			//**** showing tv logo
			
			if(!((String) matchDetail.get(15)).equals("null")) {
				// This runs only when index 15 is not the text "null"; otherwise both TV icons are
				// hidden. A match that is inactive by the isMatchActive rule gets tvOff, and any
				// other match gets tvOn.
				if(((String) matchDetail.get(8)).equals("-1") && !((String) matchDetail.get(3)).equals("B")
						&& !((String) matchDetail.get(3)).equals("D")) {
					
							holder.tvOff	.setVisibility(View.VISIBLE);	
							holder.tvOn		.setVisibility(View.GONE);	
		
				} else {
					holder.tvOn		.setVisibility(View.VISIBLE);	
					holder.tvOff.setVisibility(View.GONE);
		
				}				
				
			} else {
				holder.tvOn		.setVisibility(View.GONE);
				holder.tvOff	.setVisibility(View.GONE);
				
			}
			
			//*****showing tv logo end
			
			if(((String) matchDetail.get(3)).compareTo("A")==0){
				// Status "A" shows the text at index 7 in grey at size 16 and blanks the status
				// and minute fields.
				holder.matchStatus.			setText("");
				holder.currenttime.			setText("");
				holder.liveresultAndStartTime.setText((String) matchDetail.get(7));
				holder.liveresultAndStartTime.setTextColor(Color.rgb(170, 170, 170));
				holder.liveresultAndStartTime.setTextSize(16);
			}	
			
			// Each status has its own if, and compareTo(...)==0 is plain string equality. Live
			// statuses show index 14, a dash, then index 11 (for example "2" and "1" give "2-1"),
			// plus the minute with an apostrophe, such as "67'". A status that matches none of
			// these blocks keeps the texts and colors left on the recycled view.
			if(((String) matchDetail.get(3)).compareTo("H1")==0){
				holder.matchStatus.setText("1st");
				holder.matchStatus.setTextColor(Color.rgb(131, 186, 31));
				holder.liveresultAndStartTime.setText((String) matchDetail.get(14)+"-"+(String) matchDetail.get(11));
				holder.liveresultAndStartTime.setTextColor(Color.rgb(30, 30, 30));
				holder.liveresultAndStartTime.setTextSize(23);
				holder.currenttime.setText((String) matchDetail.get(8) +"'");
				holder.currenttime.setTextColor(Color.rgb(131, 186, 31));
			}
			
			if(((String) matchDetail.get(3)).compareTo("B")==0){
				holder.matchStatus.setText("H.T");
				holder.matchStatus.setTextColor(Color.rgb(131, 186, 31));
				holder.liveresultAndStartTime.setText((String) matchDetail.get(14)+"-"+(String) matchDetail.get(11));
				holder.liveresultAndStartTime.setTextColor(Color.rgb(30, 30, 30));
				holder.liveresultAndStartTime.setTextSize(23);
				holder.currenttime.setText("");
				holder.currenttime.setTextColor(Color.rgb(131, 186, 31));
			}
			
			
			if(((String) matchDetail.get(3)).compareTo("H2")==0){
				holder.matchStatus.setText("2nd");
				holder.matchStatus.setTextColor(Color.rgb(131, 186, 31));
				holder.liveresultAndStartTime.setText((String) matchDetail.get(14)+"-"+(String) matchDetail.get(11));
				holder.liveresultAndStartTime.setTextColor(Color.rgb(30, 30, 30));
				holder.liveresultAndStartTime.setTextSize(23);
				holder.currenttime.setText((String) matchDetail.get(8) +"'");
				holder.currenttime.setTextColor(Color.rgb(131, 186, 31));
			}
			
			if(((String) matchDetail.get(3)).compareTo("X")==0){
				
				// A minute below 105 gives "1ext" and any other gives "2ext", so "98" gives "1ext"
				// and "112" gives "2ext". A non-numeric minute throws NumberFormatException.
				if(Integer.valueOf((String) matchDetail.get(8))<105){
					holder.matchStatus.setText("1ext");
				}else{
					holder.matchStatus.setText("2ext");
				}
		
				holder.matchStatus.setTextColor(Color.rgb(255, 192, 0));
				holder.liveresultAndStartTime.setText((String) matchDetail.get(14)+"-"+(String) matchDetail.get(11));
				holder.liveresultAndStartTime.setTextColor(Color.rgb(30, 30, 30));
				holder.liveresultAndStartTime.setTextSize(23);
				holder.currenttime.setText((String) matchDetail.get(8) +"'");
				holder.currenttime.setTextColor(Color.rgb(131, 186, 31));
			}
			
			if(((String) matchDetail.get(3)).compareTo("D")==0){
				holder.matchStatus.setText("PK");
				holder.matchStatus.setTextColor(Color.rgb(255, 192, 0));
				holder.liveresultAndStartTime.setText((String) matchDetail.get(14)+"-"+(String) matchDetail.get(11));
				holder.liveresultAndStartTime.setTextColor(Color.rgb(30, 30, 30));
				holder.liveresultAndStartTime.setTextSize(23);
				holder.currenttime.setText("");
			}
			
			
			if(((String) matchDetail.get(3)).compareTo("Z")==0){
				holder.matchStatus.setText("Final");
				holder.matchStatus.setTextColor(Color.rgb(30, 30, 30));
				// Only this block changes the text size of matchStatus, so a recycled row that
				// once showed "Final" keeps size 14 under other statuses.
				holder.matchStatus.setTextSize(14);
				holder.liveresultAndStartTime.setText((String) matchDetail.get(14)+"-"+(String) matchDetail.get(11));
				holder.liveresultAndStartTime.setTextColor(Color.rgb(30, 30, 30));
				holder.liveresultAndStartTime.setTextSize(23);
				holder.currenttime.setText("");
			}
			
			if(((String) matchDetail.get(3)).compareTo("I")==0){
				holder.matchStatus.setText("");
				// Statuses "I", "F", "E" and "G" each put a fixed label in the score field through
				// GlobalInfo.setTextAndFont and clear the other two fields.
				GlobalInfo.			setTextAndFont(holder.liveresultAndStartTime, "ناتمام");
				holder.liveresultAndStartTime.setTextColor(Color.rgb(255, 255, 255));
				holder.liveresultAndStartTime.setTextSize(15);
				holder.currenttime.setText("");
			}
			
			if(((String) matchDetail.get(3)).compareTo("F")==0){
				holder.matchStatus.setText("");
				GlobalInfo.			setTextAndFont(holder.liveresultAndStartTime, "متوقف");
				holder.liveresultAndStartTime.setTextSize(15);
				holder.liveresultAndStartTime.setTextColor(Color.rgb(192, 0, 0));
				holder.currenttime.setText("");
			}
			if(((String) matchDetail.get(3)).compareTo("E")==0){
				holder.matchStatus.setText("");
				GlobalInfo.			setTextAndFont(holder.liveresultAndStartTime, "تعویق");
				holder.liveresultAndStartTime.setTextSize(15);
				holder.liveresultAndStartTime.setTextColor(Color.rgb(170, 170, 170));
				holder.currenttime.setText("");
			}
			
			if(((String) matchDetail.get(3)).compareTo("G")==0){
				holder.matchStatus.setText("");
				GlobalInfo.			setTextAndFont(holder.liveresultAndStartTime, "لغو");
				holder.liveresultAndStartTime.setTextSize(15);
				holder.liveresultAndStartTime.setTextColor(Color.rgb(170, 170, 170));
				holder.currenttime.setText("");
			}
			
			
			 // The logo URLs sit at indices 10 and 13. imageDownloader and filesDir come from
			 // setInflater, which must already have run.
			 imageDownloader.									download((String) matchDetail.get(10),holder.homelogo,filesDir);
			 imageDownloader.									download((String) matchDetail.get(13),holder.awaylogo,filesDir);
		

			// Taps on a row are handled by this listener on its layout, while isChildSelectable
			// returns false for the list.
			holder.mainlayout		.							setOnClickListener(new MatchClickListener(this, matchDetail));
				

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
	    // When isEmpty is set, the single placeholder group has no children.
	    if(isEmpty) {
			return 0;
		} else {
			return ((ArrayList)matchGroups.get(groupPosition)).size();
		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		// Returns one placeholder group when isEmpty is set; otherwise one group per entry in
		// matchGroups.
		if(isEmpty) {
			return 1;
		} else {
			return matchGroups.size();
		}
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		ExpandableListView mExpandableListView = (ExpandableListView) parent; 
	    if(isEmpty) {
			// The placeholder view is inflated fresh and carries no tag, so when it comes back for
			// recycling the branch below inflates a new header instead of reading a missing
			// holder.
			convertView = minflater.inflate(R.layout.norow_leaguitem, null);
			TextView text =   (TextView)convertView.findViewById(R.id.itemtv);
			GlobalInfo.setTextAndFont(text, MainActivity.act.getResources().getString(R.string.noresultvisitleaguetab));
		} else {
		
	
		// When convertView (not null) is passed in, this is coming from the recycler bin, otherwise it is a new view
			ViewHolder holder = new ViewHolder();
		// League entries are read by index: 1 is the name and 2 the image URL.
		ArrayList group = (ArrayList) league.get(groupPosition);
		// Also inflates a new view when the recycled one has no tag, as with the placeholder row.
		if(convertView==null || convertView.getTag()==null) {
			// Inflating  view from XML
			convertView = minflater.inflate(R.layout.row_leaguitemv4, null);

			// we recycle views via the view holder pattern
			// we view holder caches the inner views we want to bind data to, so they won't need to be re-queried
			holder.leaguename 	=(TextView)		convertView.findViewById(R.id.leaguenametv);
			holder.leagueimage 	=(ImageView)	convertView.findViewById(R.id.leagueiv);
			holder.tablebutton	=(ImageView)	convertView.findViewById(R.id.tablebutton);
			holder.mainlayout	=(LinearLayout)	convertView.findViewById(R.id.lmainlayout);
			
			
			
			holder.position = groupPosition;
			// coordinate the inflated xml as a view and associated view holder with this view
			convertView.setTag(holder);

		}
		else{
			// The recycle bin replaced our view. We have to get our view object,
			// and its associated view holder, back to a known state
			holder = (ViewHolder) convertView.getTag();
		}
		
		if(liveOnly) {
			// While the live filter is on, a group with no active match is hidden.
			if(!hasActiveMatch((ArrayList)matchGroups.get(groupPosition))) {
				holder.mainlayout.setVisibility(View.GONE);
			} else {
				holder.mainlayout.setVisibility(View.VISIBLE);
			}
		} else {
			holder.mainlayout.setVisibility(View.VISIBLE);
		}
		
		 GlobalInfo.setTextAndFont(holder.leaguename, (String) group.get(1));
		 
		 // The favorites group is recognized by its title alone and gets the star resource instead
		 // of a downloaded image.
		 if(((String) group.get(1)).compareTo(favoritesTitle) ==0){
			 holder.leagueimage.setImageResource(R.drawable.playerstar);
		 }else{
			 imageDownloader.				download((String) group.get(2),holder.leagueimage,filesDir);
	     }
		 
		 
		 new PlaceholderLoadTask(LiveScoreExpandibleAdapter.this).execute(new ViewHolder[]{holder});

		 
		 // Made visible again first, because a recycled header may have been the favorites header,
		 // where the button was hidden.
		 holder.tablebutton	.			setVisibility(View.VISIBLE);
		 if(((String) group.get(1)).compareTo(favoritesTitle) ==0){
			 holder.tablebutton	.		setVisibility(View.GONE); 
		 }
	     holder.tablebutton	.			setOnClickListener(new LeagueClickListener(this, group));
	     // A tap on the header goes to GroupToggleListener with this list and the group's
	     // position.
	     holder.mainlayout		.		setOnClickListener(new GroupToggleListener(this, mExpandableListView, groupPosition));
		
		}
		
		

		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	
	@Override
	public void onGroupCollapsed (int groupPosition){
		super.onGroupCollapsed(groupPosition);
	}
	
	@Override
	public void onGroupExpanded (int groupPosition){
		super.onGroupExpanded(groupPosition); 
	}
	
	
	/**
	 * Repeats the constructor's rebuild for new data. liveOnly and alarmEnabled keep their current
	 * values, so the selected tab's state survives a reload.
	 */
	public void refresh(ArrayList league2,ArrayList matches){

			league = (ArrayList) league2.clone();
			matchGroups = (ArrayList) matches.clone();
			matchesBackup = (ArrayList) matchGroups.clone();
			sourceleague = (ArrayList) league.clone();		
	    	
	    	alarmEnabled = this.alarmEnabled;
	    	
	    	alarmMatchIds = MainActivity.mDbUser.getTagStatus("match_alarm");
	    	
	    	
	    		favMatches = new ArrayList();
		    	favGroup = new ArrayList();
		    	favGroup.add(favoritesTitle);
		    	favGroup.add(favoritesTitle);
		    	favGroup.add(favoritesTitle);
		    	

		    	
	    		addFavTeamsMatches();
		    	addfav();
		    	
	    	this.notifyDataSetChanged();

    
	}
	
	/**
	 * Must run before the list asks for any view, since getChildView and getGroupView use
	 * minflater, imageDownloader and filesDir.
	 */
	public void setInflater(LayoutInflater minflater2, Activity act){
		
		minflater = minflater2;
		
		filesDir = act.getFilesDir().getAbsolutePath().toString();
		
		imageDownloader = new ImageDownloader(MainActivity.act);
	}
	
	
	


	/**
	 * Rebuilds from the backups rather than the current lists, so the favorites group is added at
	 * most once. Clearing affects only the current clones, not matchesBackup or sourceleague. The
	 * adapter is notified once while empty and again after the rebuild, and then every group is
	 * expanded. b sets alarmEnabled; the live filter is left unchanged.
	 */
	public void showalarmfav(Boolean b){
		matchGroups.clear();
		league.clear();
		LiveScoreExpandibleAdapter.this.		notifyDataSetChanged();
		matchGroups = (ArrayList) matchesBackup.clone();
				
		league = (ArrayList)sourceleague.clone();
		
		if(favMatches.size() != 0){
			league.add(0, favGroup);
			matchGroups.add(0, favMatches);
		}
		
    	alarmEnabled = b;
    
		
		LiveScoreExpandibleAdapter.this.notifyDataSetChanged();
		
		for(int i =0; i<league.size(); i++)
		listView.	expandGroup(i);
		
	}


	


	/**
	 * Only the flag changes. getGroupView and getChildView hide whatever fails the filter, so no
	 * lists are rebuilt.
	 */
	public void showlive(Boolean b){
		liveOnly = b;
		LiveScoreExpandibleAdapter.this.		notifyDataSetChanged();
		
	}

	/**
	 * One holder type serves both header rows (leaguename, leagueimage, tablebutton, mainlayout)
	 * and match rows (the rest); each kind of row fills only its own fields.
	 */
	public static class ViewHolder {
		
		 public ImageView leagueimage;
		 public ImageView homelogo;
		 public ImageView awaylogo;
		 public ImageView progress;
		 public ImageView tablebutton;
		 public ImageView alarm;
		 public ImageView fav;
		 public TextView currenttime;
		 public TextView matchStatus;
		 public TextView liveresultAndStartTime;
		 public TextView homename;
		 public TextView leaguename;
		 public TextView awayname;
		 public int position;
		 public String time;
		 public LinearLayout mainlayout;
		 public ImageView tvOff;
		 public ImageView tvOn;
		 public View rightSep, leftSep;
		 

	}

}
