/*
 * Sets up and fills a team or league video list. The constructor resets and inflates the static
 * header and footer, loads ads into both, and attaches them and the adapter to the list view. When
 * a fetch finishes, TeamVideoHeaderTask calls setResult. setResult turns each JSON row into a
 * seven-field list, appends it to the static videolist and updates the see-more footer. Because
 * videolist, mainView and the header and footer views are static, a new instance replaces what
 * earlier instances set.
 */
package com.melvadex.topelevens.team;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.ads.AdsLoader;
import com.melvadex.topelevens.ads.AdsPositions;
import com.melvadex.topelevens.ads.adsTypes;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.ImageDownloader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamVideoTitle {
	/**
	 * These scratch fields are overwritten for each JSON row in setResult, and DateDifferent reads
	 * videoDateTime from here.
	 */
	public String videoId, videoTitle, videoResource, videoThumb, videoDateTime, videoBrief, videoStar;
	public ImageDownloader imageDownloader;
	public String address;
	/**
	 * Static and shared: VideoRefreshClickListener sends its size as the offset of the next
	 * request.
	 */
	public static ArrayList videolist;
	public ArrayList videodetail;
	static View mainView;
	/**
	 * Holds the id of the last row parsed by setResult.
	 */
	public String lastvideoId="0";
	public String hash = "hhgfgf";
	/**
	 * Holds the current sort type, which VideoRefreshClickListener sends with each request.
	 */
	public String lastvideoSortType = "0";
	static boolean isLeagueFlag2;
	int teamId;
	public ListView listView1;
	public static View video_Title_List_Footer = null;
	public static View video_Title_List_Header = null;
	public TextView seeMore;
	public TextView new_video,most_stared_video,most_visited_video,seeMorevideo;
	public LinearLayout seeMorevideoLayout,adsvideoTitleFooterLayout;
	public TeamVideoTitle$videoAdapter adapter;
	String leagueFlag;
	/**
	 * Stays false until the first setResult. The adapter shows its no-item row only when this is
	 * true, so an empty list before loading shows no rows.
	 */
	boolean 	resultLoaded;
	
	public TeamVideoTitle(final View mainView2, final Activity act, boolean isleague,int teamId2) {
		video_Title_List_Footer = null;
		video_Title_List_Header = null;
		lastvideoId = "0";
		isLeagueFlag2 = isleague;
		teamId = teamId2;

		// Hides the layout's separate no-item view, because the adapter's own row covers the empty
		// case.
		LinearLayout noItem = (LinearLayout) mainView2.findViewById(R.id.news_view_no_item);
		noItem.setVisibility(View.GONE);
		TeamVideoTitle.mainView = mainView2;
		// Holds the path of the app's files directory, which is passed to the image downloader
		// with each thumbnail.
		address = MainActivity.act.getFilesDir().getAbsolutePath().toString();
		imageDownloader = new ImageDownloader(MainActivity.act);
		video_Title_List_Footer = MainActivity.act.getLayoutInflater().inflate(R.layout.video_title_list_footer, null);
		video_Title_List_Header = MainActivity.act.getLayoutInflater().inflate(R.layout.team_show_video_header, null);

		videolist = new ArrayList();
		videolist.clear();
		// The adapter shares this list object, so rows that setResult appends show up after
		// notifyDataSetChanged.
		this.adapter = new TeamVideoTitle$videoAdapter(this, videolist);
		
		listView1 = (ListView) TeamVideoTitle.mainView.findViewById(R.id.teamVideo_news_list);
		
		if (isleague) {
			new AdsLoader(video_Title_List_Footer, AdsPositions.adsPosLeagueVideo, adsTypes.video, TeamMain.globalTeamId);
			new AdsLoader(video_Title_List_Header, AdsPositions.adsPosLeagueVideo, adsTypes.video, TeamMain.globalTeamId);
		} else {
			new AdsLoader(video_Title_List_Footer, AdsPositions.adsPosTeamVideo, adsTypes.video, TeamMain.globalTeamId);
			new AdsLoader(video_Title_List_Header, AdsPositions.adsPosTeamVideo, adsTypes.video, TeamMain.globalTeamId);
		}
	
		// The header and footer are added before setAdapter, which older Android versions require
		// for ListView.
		listView1.addFooterView(video_Title_List_Footer);
		listView1.addHeaderView(video_Title_List_Header);
		
		listView1.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		seeMore = (TextView) video_Title_List_Footer.findViewById(R.id.see_more);
		seeMorevideoLayout = (LinearLayout) video_Title_List_Footer.findViewById(R.id.see_more_layout);
		// Dividers start at 1 pixel; the adapter sets them to 0 when it shows the empty row.
		listView1.setDividerHeight(1);
		
		new TeamVideoHeaderTask(this);

		// leagueFlag is "1" for a league list and "0" for a team list.
		if (isLeagueFlag2)
			leagueFlag = "1";
		else
			leagueFlag = "0";
		this.resultLoaded = false;
	}

	/**
	 * Turns videoDateTime into a relative age: a count followed by a Persian minutes, hours or
	 * days suffix. It parses the video time and the current time with the same pattern and splits
	 * the millisecond gap between them. Only the largest non-zero unit is kept.
	 */
	public String DateDifferent(){
		
		SimpleDateFormat defaultFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		// The current time is formatted and then parsed back with the same pattern. This drops
		// milliseconds, so both times are compared at whole seconds in the default time zone.
		String now = defaultFormat.format(new Date());
		String videoDateTimeStr = videoDateTime;
		
		long diff = 0;
		SimpleDateFormat sdf0 = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss");
		Date videoDateTime_d= null;
		String period = null;
		try {
			videoDateTime_d = sdf0.parse(videoDateTimeStr);
			diff = sdf0.parse(now).getTime() - videoDateTime_d.getTime();
			// Example: a gap of 97,200,000 ms gives 1620 % 60 = 0 minutes, 27 % 24 = 3 hours and 1
			// day. Because days are not zero, the day form with "1" is chosen.
			long diffMinutes = diff / (60 * 1000) % 60;
			long diffHours = diff / (60 * 60 * 1000) % 24;
			long diffDays = diff / (24 * 60 * 60 * 1000);
			if(diffDays==0&&diffHours==0){
				period=String.valueOf(diffMinutes)+" دقیقه پیش";
			}else if (diffDays==0)
				period=String.valueOf(diffHours)+" ساعت پیش";
			else 
				period=String.valueOf(diffDays)+" روز پیش";
		
		} catch (Exception e) {
			// If parsing fails, the stack trace is printed and null is returned, so null goes into
			// the row's age field.
			e.printStackTrace();
		}
		return period;
	}

	/**
	 * Binds the three sort tabs found in the activity's current layout to their listeners. Any
	 * exception, such as one from a missing view, is swallowed and leaves the tabs unbound.
	 */
	public void changeCat() {
		try {
			new_video = (TextView) MainActivity.act.findViewById(R.id.new_video);
			most_stared_video = (TextView) MainActivity.act.findViewById(R.id.most_stared_video);
			most_visited_video = (TextView) MainActivity.act.findViewById(R.id.most_visited_video);
			new_video.setOnClickListener(new TeamVideoSortDefaultListener(TeamVideoTitle.this));
			most_stared_video.setOnClickListener(new TeamVideoSortNewListener(TeamVideoTitle.this));
			most_visited_video.setOnClickListener(new TeamVideoSortPopularListener(TeamVideoTitle.this));
		} catch (Exception e) {
		}
	}

	/**
	 * Called by TeamVideoHeaderTask on the UI thread with one page of videos, which is appended to
	 * the shared list.
	 */
	public void setResult(JSONArray array) {
		// This is set first so that the adapter shows the no-item row if this page leaves the list
		// empty.
		this.resultLoaded = true;
		try {
			// fewer than 6 items means there is nothing more to load
			if (array.length() < 6) {
				// Example: a page of 4 rows shows the end-of-list text in grey and removes the
				// footer's click handler. A page of 6 or more rows shows white see-more text wired
				// to TeamVideoMoreListener.
				GlobalInfo.setTextAndFont(seeMore, "انتهای لیست");
				seeMore.setTextColor(Color.rgb(190, 190, 190));
				seeMorevideoLayout.setOnClickListener(null);
			} else {
				video_Title_List_Footer.setVisibility(View.VISIBLE);
				GlobalInfo.setTextAndFont(seeMore, "ویدئو های بیشتر");
				seeMore.setTextColor(Color.rgb(255, 255, 255));
				seeMorevideoLayout.setOnClickListener(new TeamVideoMoreListener(TeamVideoTitle.this));
			}
			// Each row's fields go in the order the adapter and click listener read them: 0 title,
			// 1 resource, 2 relative age, 3 thumbnail, 4 id, 5 star value, 6 star count.
			for (int cnt = 0; cnt < array.length(); cnt++) {
				JSONObject row = array.getJSONObject(cnt);
				videoId = row.getString("id");
				videoTitle = row.getString("videoTitle");
				videoResource = row.getString("videoResource");
				videoDateTime = row.getString("videoDateTime");
				videoThumb = row.getString("videoThumb");
				videoStar = row.getString("videoStar");
				lastvideoId=videoId;
				videodetail = new ArrayList();
				videodetail.add(videoTitle);
				videodetail.add(videoResource);
				// DateDifferent reads the videoDateTime field, so it must run after that field is
				// set for the current row.
				videodetail.add(DateDifferent());
				videodetail.add(videoThumb);
				videodetail.add(videoId);
				videodetail.add(videoStar);
				videodetail.add(row.getString("starCount"));
				videolist.add(videodetail);

			}
		} catch (JSONException e) {
			// A missing key stops parsing at that row. Rows already added stay in the list, and
			// the remaining rows are skipped.
			e.printStackTrace();
		}
		// Empty: header and footer go before the list lays out its "no item" row (removing them
		// while the list lays out that row throws IndexOutOfBoundsException).
		if (videolist.size() == 0) {
			listView1.removeFooterView(video_Title_List_Footer);
			listView1.removeHeaderView(video_Title_List_Header);
		}
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Replaces the shared list and the paging and sort state, builds a new adapter on the new
	 * list, and rebinds the sort tabs.
	 */
	public void setvideolist(ArrayList list, String lastId, String lastSort) {
		lastvideoId = lastId;
		lastvideoSortType = lastSort;
		videolist = list;
		adapter = new TeamVideoTitle$videoAdapter(this, videolist);
		changeCat();
		if (video_Title_List_Footer != null) {
			// Both branches show the footer. An empty list also gets the end-of-list text in red
			// and loses the footer's click handler.
			if (list.size() != 0) {
				video_Title_List_Footer.setVisibility(View.VISIBLE);
			} else {
				video_Title_List_Footer.setVisibility(View.VISIBLE);
				GlobalInfo.setTextAndFont(seeMore, "انتهای لیست");
				seeMore.setTextColor(Color.rgb(192, 0, 0));
				seeMorevideoLayout.setOnClickListener(null);
			}
		}
	}

}
