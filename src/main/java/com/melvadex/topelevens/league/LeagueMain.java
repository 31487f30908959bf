package com.melvadex.topelevens.league;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.PageInfoHolder;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.ImageDownloader;
import com.melvadex.topelevens.server.broadcast$getLeagueInfo;
import com.melvadex.topelevens.sidemenu.SideNavigationView;
import com.melvadex.topelevens.team.TeamMatchesExpandableListView;
import com.melvadex.topelevens.team.TeamNewsTitle;
import com.melvadex.topelevens.team.TeamTableExpandableListView;
import com.melvadex.topelevens.team.TeamTableExpandibleAdapter;
import com.melvadex.topelevens.team.TeamVideoTitle;
import com.melvadex.topelevens.util.ParallelAsyncTask;
import com.melvadex.topelevens.util.PersianReshape;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the league page. The state is static so the static fragment class can read it when the
 * pager creates its pages.
 */
public class LeagueMain {
	// parts contained viewPager
	static ViewPager viewPager;
	static TeamFragmentPagerAdapter pagerAdapter;
	
	// id of selected league
	static int leagueId; 
	
	static JSONArray matchesData = new JSONArray(); // data corresponding to team matches
	static JSONArray tableData = new JSONArray(); // data corresponding to team table
	static JSONArray newsData = new JSONArray(); // data corresponding to team news
	static JSONArray videoData = new JSONArray(); // data corresponding to team video
	ImageDownloader imageDownloader;  // task used to download image
	// path for save/load image
	static String filesPath; 
	
	/**
	 * The constructor does all the work: page stack entry, side menu, pager setup and the league
	 * request.
	 */
	public LeagueMain(MainActivity activity,int id){ 
		/*
		 * set to null to prevent loading data from cash
		 * during onCreate() method of fragments
		 */
		matchesData=null;
		tableData=null;
		newsData=null;
		videoData=null;
		
		// handling page stack
		PageInfoHolder holder = new PageInfoHolder(8);
		holder.leagueId = id;
		MainActivity.pageStack.add(holder);
		
		leagueId=id;

		// loading sidemenu
		SideNavigationView sideMenu = MainActivity.snv;
		sideMenu.addview(R.layout.team_main, activity);
		
		filesPath = MainActivity.act.getFilesDir().getAbsolutePath()
				.toString();
		
		imageDownloader = new ImageDownloader(MainActivity.act);
		
		/*
		 * loading data of viewPager
		 * each page contain one fragment of its type
		 */
		pagerAdapter = new TeamFragmentPagerAdapter(activity.getSupportFragmentManager());
		viewPager = (ViewPager) activity.findViewById(R.id.team_main_view_pager);
		viewPager.invalidate();
		// A limit of 6 is above the 4 pages, so once built, every fragment stays alive and is not
		// rebuilt with new data while swiping.
		viewPager.setOffscreenPageLimit(6);
		pagerAdapter.notifyDataSetChanged();
		
		// connect to server and get league info
		ParallelAsyncTask.setPoolExecutor(new GetLeagueInfo(), String.valueOf(id), "hash");
	}
	
	public class GetLeagueInfo extends broadcast$getLeagueInfo {
		// open waiting progress dialog
		@Override
		protected void onPreExecute() {
			MyWaitingDialog.showDialogForTask(this);
		}
		
		protected void onPostExecute(JSONArray result) {
			try {
				// The response is an array whose first element holds info, match, table, news and
				// video. If a key is missing, the later arrays stay null and the pager gets no
				// adapter.
				JSONObject data=result.getJSONObject(0);
				showLeagueHeader(data.getJSONArray("info"));
				
				matchesData=data.getJSONArray("match");
				tableData=data.getJSONArray("table");
				newsData=data.getJSONArray("news");
				videoData=data.getJSONArray("video");
				
				// Attached only after all four arrays are set, so every fragment the adapter
				// creates reads loaded data.
				viewPager.setAdapter(pagerAdapter);
				pagerAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Outside the try so the dialog is closed even when parsing fails.
			MyWaitingDialog.dismiss();
		}
	}
	
	 /**
	  * Four fixed pages. getCount, getPageTitle and the fragment's switch must agree on this
	  * order.
	  */
	 public class TeamFragmentPagerAdapter extends FragmentStatePagerAdapter {
		 	public TeamFragmentPagerAdapter(FragmentManager fm) {
		 		super(fm);
		 	}


		 	/*
		 	 * returning fragment of each page according 
		 	 * to position received as parameter
		 	 */
		 	@Override
		 	public Fragment getItem(int i) {
		 		Fragment fragment = new DummySectionFragment();  // based on fragment type
		 		Bundle args = new Bundle(); 
		 		// Section numbers are 1-based: position 0 gives 1 (table), position 3 gives 4
		 		// (video).
		 		args.putInt(DummySectionFragment.ARG_SECTION_NUMBER, i + 1);
		 		fragment.setArguments(args);
		 		return fragment;
		 		}

		 		/*
		 		 *what name should be written on each page number  
		 		 * */
		 		@Override
		 		public CharSequence getPageTitle(int position) {
		 			switch (position) {
		 			case 0:
		 				return PersianReshape.reshape("جدول");
		 			case 1:
		 				return PersianReshape.reshape("مسابقات");
		 			case 2:
		 				return PersianReshape.reshape("اخبار");
		 			case 3:
		 				return PersianReshape.reshape("ویدئو");

		 			default:
		 				return null;
		 			}
		 		}

		 	/*
		 	 * it returns exact number of views we are going to show
		 	 */
		 	@Override
		 	public int getCount() {
		 		return 4;
		 	}
		 }
	
	/**
	 * Static with a public no-argument constructor so the fragment manager can recreate it. It
	 * reads its data only from LeagueMain's static fields.
	 */
	public static class DummySectionFragment extends Fragment {
 		public DummySectionFragment() {
 			}

 			public static final String ARG_SECTION_NUMBER = "section_number";

 			@Override
 			public View onCreateView(LayoutInflater inflater, ViewGroup container,
 					Bundle savedInstanceState) {
 				View rootView = null;
 				// content of fragment changes due to its state
 				switch (getArguments().getInt(ARG_SECTION_NUMBER)) {

 				// for table page
 				case 1:
 					// Static flag set on the class, so it applies to every instance, not only this
 					// page.
 					TeamTableExpandibleAdapter.isLeague = true;
 					rootView = inflater.inflate(R.layout.team_tabletab_parent,
 							container, false);
 					GlobalInfo.setTextAndFont((TextView) rootView.findViewById(R.id.goal_table),
 							"امتیاز");
 					GlobalInfo.setTextAndFont((TextView) rootView.findViewById(R.id.favor_table),
 							"تفاضل");
 					GlobalInfo.setTextAndFont((TextView) rootView.findViewById(R.id.lost_table),
 							"باخت");
 					GlobalInfo.setTextAndFont((TextView) rootView.findViewById(R.id.drawn_table),
 							"مساوی");
 					GlobalInfo.setTextAndFont((TextView) rootView.findViewById(R.id.win_table),
 							"برد");
 					GlobalInfo.setTextAndFont((TextView) rootView.findViewById(R.id.play_table),
 							"بازی");
 					GlobalInfo.setTextAndFont((TextView) rootView.findViewById(R.id.team_table),
 							"تیم");
 					TeamTableExpandableListView tempTableExListView = (TeamTableExpandableListView) rootView
 							.findViewById(R.id.team_table_exlistview);

 					tempTableExListView.getresultsLeague(MainActivity.act, leagueId);
 					// show already loaded page
 					/*
 					 * due to position of fragment in viewPager the is already loaded
 					 * even if it is not visible
 					 */
 					
 					try {
 						tempTableExListView.fillmatch(tableData);
 					} catch (Exception e1) {
 						e1.printStackTrace();
 					}
 					break;

 				// for matches page
 				case 2:
 					rootView = inflater.inflate(R.layout.team_matchtab_parent, container,
 							false);
 					TeamMatchesExpandableListView tempMatcheListView = (TeamMatchesExpandableListView) rootView
 							.findViewById(R.id.team_match_exlistview);
 					TeamMatchesExpandableListView.leaguePage=true;
 					tempMatcheListView.setUtils(MainActivity.act, String.valueOf(leagueId),
 							"fa");					
 					// show already loaded page
 					/*
 					 * due to position of fragment in viewPager the is already loaded
 					 * even if it is not visible
 					 */
 					
 					tempMatcheListView.setResult(matchesData);
 					break;

 				//for news page
 				case 3:
 					rootView = inflater
 							.inflate(R.layout.team_newstab, container, false);
 					
 					TeamNewsTitle tempTeamNewsTitle = new TeamNewsTitle(rootView,
 							MainActivity.act,
 							true,leagueId);
 			
 					// show already loaded page
 					/*
 					 * due to position of fragment in viewPager the is already loaded
 					 * even if it is not visible
 					 */
 					
 					tempTeamNewsTitle.setResult(newsData);
 					break;

 				//for video page
 				case 4:
 					rootView = inflater.inflate(R.layout.team_videotab, container,
 							false);
 					TeamVideoTitle tempTeamVideoTitle = new TeamVideoTitle(rootView,
 							MainActivity.act,true,leagueId);
 					
 					// show already loaded page
 					/*
 					 * due to position of fragment in viewPager the is already loaded
 					 * even if it is not visible
 					 */
 					
 					tempTeamVideoTitle.setResult(videoData);
 					break;

 				// Reached only for a section outside 1 to 4, and then returns a null view.
 				default:
 					break;
 				}

 				return rootView;
 			}
 		}
	 
	 
	 /*
		 * this function is for showing top part of page
		 */
		final void showLeagueHeader(JSONArray data) {
			// Only the first element of info is used. On failure, the title and logo are left as
			// they were.
			try {
				JSONObject logoInfo = data.getJSONObject(0);
				GlobalInfo.setTextAndFont((TextView) MainActivity.act.findViewById(R.id.team_name_text),
						logoInfo.getString("name"));

				imageDownloader.download(logoInfo.getString("logo"),
						(ImageView) MainActivity.act.findViewById(R.id.team_logo),
						filesPath);
						
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	 
}
