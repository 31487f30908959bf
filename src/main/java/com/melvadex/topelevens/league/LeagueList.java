package com.melvadex.topelevens.league;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.PageInfoHolder;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.ImageDownloader;
import com.melvadex.topelevens.server.broadcast$getLeagueList;
import com.melvadex.topelevens.sidemenu.SideNavigationView;
import com.melvadex.topelevens.util.ParallelAsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the league list page: hides the side menu, pushes page type 11 onto the page stack,
 * inflates the list layout and requests the leagues from the server.
 */
public class LeagueList {
	ListView listView;
	leagueListAdapter adapter;
	String cachePath; // used for loading image into list
	ImageDownloader imageDownloader; // task used to download image into list
	JSONArray leagues; // list of leagues as response from server
	JSONObject selectedLeague; // league object currently being shown in a row
	
	/**
	 * league list constructor
	 */
	public LeagueList(MainActivity activity){
		MainActivity.snv.hideMenu(); // side menu
		
		// handling page stack
		PageInfoHolder holder = new PageInfoHolder(11);
		MainActivity.pageStack.add(holder);
		
		SideNavigationView sideMenu = MainActivity.snv;
		sideMenu.addview(R.layout.all_teams, MainActivity.act);
		
		// initialize list and adapter
		listView = (ListView) MainActivity.act
				.findViewById(R.id.all_teams_list);
		// The adapter is attached to the list only in onPostExecute, because getCount reads
		// leagues, which is unset until the response arrives.
		adapter = new leagueListAdapter();
		
		// load image to list
		cachePath = activity.getFilesDir().getAbsolutePath().toString();
		imageDownloader = new ImageDownloader(activity);
		
		GlobalInfo.setTextAndFont((TextView) activity.findViewById(R.id.title_teamsList),
				"رقابت ها");
		
		// start request to get leagues
		ParallelAsyncTask.setPoolExecutor(new GetLeagueInfo());
	}
	
	// async task to get leagues from server
	public class GetLeagueInfo extends broadcast$getLeagueList{
		// show waiting progress dialog
		@Override
		protected void onPreExecute() {
			MyWaitingDialog.showDialogForTask(this);
		}
		
		// show leagues and dismiss progress dialog
		protected void onPostExecute(JSONArray result) {
			try {
				leagues = result;
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			MyWaitingDialog.dismiss();
		}
	}
	
	/*
	 * this adapter is for league list view
	 */
	public class leagueListAdapter extends BaseAdapter {
		
		
		@Override
		public int getCount() {
			return leagues.length();
		}

		@Override
		public Object getItem(int pos) {
			return null;
		}

		@Override
		public long getItemId(int pos) {
			return 0;
		}
		
		@Override
		public View getView(int pos, View view, ViewGroup parent) {
			// A recycled row already carries its holder as a tag, so views are looked up only when
			// a row is first inflated.
			if(view == null){ // if true, it wont handle clip and hold view
				LayoutInflater inflater = (LayoutInflater) MainActivity.act
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.team_view, null);
				LeagueItemHolder holder=new LeagueItemHolder();
				holder.logoView = (ImageView) view
						.findViewById(R.id.team_logo);
				
				holder.nameView = (TextView) view
						.findViewById(R.id.team_name);
				
				holder.badgeView = (ImageView) view
						.findViewById(R.id.nextmatchback);
				view.setTag(holder);
			}
			LeagueItemHolder holder = (LeagueItemHolder) view.getTag();
			
			// show league info
			try {
				// Overwritten on every row bind, so this holds the last bound row, not a user
				// selection.
				selectedLeague = leagues.getJSONObject(pos);
				GlobalInfo.setTextAndFont(holder.nameView, selectedLeague.getString("name"));
				// The id arrives as a string. If it or any lookup here throws, the rest of the
				// block is skipped, and a recycled row keeps its earlier id and listener.
				holder.teamId=(int)Integer.valueOf(selectedLeague.getString("id")); // save league id in the row's holder
				imageDownloader.download(selectedLeague.getString("logo"),
							holder.logoView, cachePath);
				
				// The listener reads the id from the row's tag at click time, so a new, stateless
				// instance per bind is enough.
				view.setOnClickListener(new LeagueItemClickListener());
			} catch (Exception e) {e.printStackTrace();}
			// Outside the try so the badge is hidden even when the row data fails.
			holder.badgeView.setVisibility(View.GONE);
			
			// The background is set on every bind because a recycled row keeps its old color. Odd
			// rows use joft_itemcolor, even rows light gray.
			if (pos % 2 == 1) {
				view.setBackgroundColor(MainActivity.act.getResources().getColor(
						R.color.joft_itemcolor));
			} else {
				view.setBackgroundColor(Color.rgb(250, 250, 250));
			}
			holder = (LeagueItemHolder) view.getTag();
			view.setPadding(5, 5, 5, 5);
			return view;
		}
	}
	
}
