/*
 * Builds a league or team news list inside a given root view: ad header and footer views, an
 * adapter over the static newslist, and a TeamNewsListTask started from the constructor. setResult
 * is the point where a JSON array of news objects is turned into per-item ArrayLists. It also
 * marks results as loaded and switches the footer between a "more news" action and an end-of-news
 * label, based on whether at least 6 objects arrived. setnewslist stores the paging cursor (last
 * id and type) and updates the footer. The public per-item fields act as scratch state for the
 * parse loop, and DateDifferent reads newsDateTime, so it only gives the current item's age after
 * that field is set.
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

// TitleList for News

public class TeamNewsTitle {

	public String newsId;

	public String newsTitle;

	public String newsResource;

	public String newsThumb;

	public String newsStar;

	public String newsDateTime;

	public String newsBrief;

	public ArrayList newsdetail;

	/**
	 * Static, so it is one list for all instances. Each constructor replaces it with a fresh list
	 * and hands that same list to its adapter.
	 */
	public static ArrayList newslist;

	public TextView seeMore;

	public TextView seeMoreNews;

	/**
	 * Stays false until setResult runs. The adapter uses it to decide whether an empty list shows
	 * the "no news" row.
	 */
	boolean resultsLoaded;

	public LinearLayout seeMoreNewsLayout;

	/**
	 * Paging cursor, replaced through setnewslist.
	 */
	public String lastNewsId = "0";

	public String hash = "hhgfgf";

	public String lastNewsNational = "2";

	String leagueFlag; // "1" for league news, "0" for team news

	/**
	 * Static, so it always refers to the root view of the most recently constructed instance.
	 */
	static View rootView;

	public LinearLayout adsNewsTitleFooterLayout;
	boolean isLeagueNews;
	static int teamId;
	public View news_Title_List_Footer = null;
	public View news_Title_List_Header = null;

	public ListView listView1;

	public TeamNewsTitle$newsAdapter adapter;

	/**
	 * Absolute path of the app's files directory, passed to imageDownloader with each thumbnail
	 * download.
	 */
	public String address;
	public ImageDownloader imageDownloader;

	// ...............................Constructor...............................\\
	public TeamNewsTitle(View view, Activity act, boolean isLeagueNews,
			int teamId) {

		this.isLeagueNews = isLeagueNews;
		TeamNewsTitle.teamId = teamId;

		TeamNewsTitle.rootView = view;

		((LinearLayout) rootView.findViewById(R.id.TeamNewsGuide)).setVisibility(View.GONE);

		address = MainActivity.act.getFilesDir().getAbsolutePath().toString();
		imageDownloader = new ImageDownloader(MainActivity.act);

		news_Title_List_Footer = MainActivity.act.getLayoutInflater().inflate(
				R.layout.list_footer,
				null);
		news_Title_List_Header = MainActivity.act.getLayoutInflater().inflate(
				R.layout.ads_view,
				null);

		newslist = new ArrayList();
		newslist.clear();
		adapter = new TeamNewsTitle$newsAdapter(this,
				newslist);

		listView1 = (ListView) view.findViewById(R.id.listView1);

		// Ads use the league news or team news position. Both branches pass TeamMain.globalTeamId.
		if (isLeagueNews){
			new AdsLoader(news_Title_List_Footer, AdsPositions.adsPosLeagueNews,
					adsTypes.listFooter, TeamMain.globalTeamId);
			
			new AdsLoader(news_Title_List_Header, AdsPositions.adsPosLeagueNews,
					adsTypes.listHeader, TeamMain.globalTeamId); // ads
		}else {
			new AdsLoader(news_Title_List_Footer, AdsPositions.adsPosTeamNews,
					adsTypes.listFooter, TeamMain.globalTeamId);
			
			new AdsLoader(news_Title_List_Header, AdsPositions.adsPosTeamNews,
					adsTypes.listHeader, TeamMain.globalTeamId); // ads
		}
		
		// Header and footer are added before setAdapter, which older Android ListView versions
		// require for header views.
		listView1.addFooterView(news_Title_List_Footer);
		listView1.addHeaderView(news_Title_List_Header);

		listView1.setAdapter(adapter);
		// These footer views are what setResult and setnewslist later relabel, recolor and wire to
		// clicks.
		seeMore = (TextView) news_Title_List_Footer
				.findViewById(R.id.textViewSeeMore);
		seeMoreNewsLayout = (LinearLayout) news_Title_List_Footer
				.findViewById(R.id.layoutSeeMoreNews);

		listView1.setDividerHeight(1);
		new TeamNewsListTask(this);

		if (isLeagueNews) {
			leagueFlag = "1";
		} else {
			leagueFlag = "0";
		}
		// Leaving this false keeps the adapter from showing the empty-state row before any result
		// arrives.
		resultsLoaded = false;

	}

	// ...............................DateDifferent()...............................\\

	public String DateDifferent() {
		// The current time is formatted and parsed back with the same pattern, so both instants
		// lose milliseconds and use the default time zone before they are subtracted.
		final SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss");
		final String currentTime = formatter.format(new Date());
		final String date = newsDateTime;
		final SimpleDateFormat newDateformat = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss");

		String difference = null;
		try {
			final Date datePresent = newDateformat.parse(date);
			final long different = newDateformat.parse(currentTime).getTime()
					- datePresent.getTime();

			// The difference is split into whole days and leftover hours and minutes. For example,
			// 90 minutes (5,400,000 ms) gives day 0, hour 1, min 30, so the hour branch returns
			// "1" with the hours-ago suffix. 26 h 5 min gives day 1, which returns "1" with the
			// days-ago suffix.
			final long min = different / (60 * 1000) % 60;
			final long hour = different / (60 * 60 * 1000) % 24;
			final long day = different / (24 * 60 * 60 * 1000);

			if (day == 0 && hour == 0) {
				difference = String.valueOf(min) + " دقیقه پیش";
				return difference;
			} else if (day == 0) {
				difference = String.valueOf(hour) + " ساعت پیش";
				return difference;
			} else {
				difference = String.valueOf(day) + " روز پیش";
				return difference;
			}

		} catch (final Exception e) {
			e.printStackTrace();
		}
		// Reached only when parsing throws, for example a null or malformed newsDateTime. The
		// result is then null, and that null is stored as the item's date text.
		return difference;
	}

	// ...............................setResult(JSONArray col)...............................\\
	public void setResult(JSONArray col) {

		// Set before anything else so the notifyDataSetChanged below can show the empty-state row.
		resultsLoaded = true;
		// Fewer than 6 objects is treated as the last page: 5 items turn the footer into a grey
		// end label with no click action, while 6 or more show white "more news" text wired to
		// TeamNewsRefreshListener.
		if (col.length() < 6) {
			GlobalInfo.setTextAndFont(seeMore, "انتهای اخبار");
			seeMore.setTextColor(Color.rgb(190, 190, 190));
			seeMoreNewsLayout.setOnClickListener(null);
		} else {
			GlobalInfo.setTextAndFont(seeMore, "خبر های بیشتر");
			seeMore.setTextColor(Color.rgb(255, 255, 255));
			seeMoreNewsLayout
					.setOnClickListener(new TeamNewsRefreshListener(this));
			news_Title_List_Footer.setVisibility(View.VISIBLE);

		}

		try {
			// A missing key throws JSONException, which ends the whole loop; items added before it
			// stay in the list.
			for (int i = 0; i < col.length(); i++) {
				final JSONObject jobj = col.getJSONObject(i);
				// set each json object aproprietly
				newsId = jobj.getString("id");
				newsTitle = jobj.getString("newsTitle");
				newsResource = jobj.getString("newsResource");
				newsDateTime = jobj.getString("newsDateTime");
				newsThumb = jobj.getString("newsThumb");
				newsStar = jobj.getString("newsStar");
				// Item layout: 0 title, 1 resource, 2 relative age from DateDifferent, 3 thumbnail
				// URL, 4 id, 5 star value, 6 starCount. The adapter depends on these positions.
				newsdetail = new ArrayList();
				newsdetail.add(newsTitle);
				newsdetail.add(newsResource);
				newsdetail.add(DateDifferent());
				newsdetail.add(newsThumb);
				newsdetail.add(newsId);
				newsdetail.add(newsStar);
				newsdetail.add((jobj.getString("starCount")));
				// and add them to arraylist
				newslist.add(newsdetail);
			}
		} catch (final JSONException e) {
			e.printStackTrace();
		}
		// Empty: header and footer go before the list lays out its "no news" row (removing them
		// while the list lays out that row throws IndexOutOfBoundsException).
		if (newslist.size() == 0) {
			listView1.removeFooterView(news_Title_List_Footer);
			listView1.removeHeaderView(news_Title_List_Header);
		}

		// The adapter holds the same list object, so this redraws it with the appended items or
		// the empty-state row.
		adapter.notifyDataSetChanged();

	}

	// ...............................setnewslist(ArrayList c ,String Id ,
	// String lastType)...............................\\

	public void setnewslist(ArrayList c, String Id, String lastType) {

		// Only the static reference is replaced. The adapter keeps the list it received at
		// construction, so it shows c only if c is that same object.
		newslist = c;

		lastNewsId = Id;
		lastNewsNational = lastType;

		// The footer is made visible in both cases; an empty c also switches it to the grey
		// end-of-news label and drops its click action.
		if (c.size() != 0) {
			news_Title_List_Footer.setVisibility(View.VISIBLE);

		} else {
			news_Title_List_Footer.setVisibility(View.VISIBLE);
			GlobalInfo.setTextAndFont(seeMore, "انتهای اخبار");
			seeMore.setTextColor(Color.rgb(190, 190, 190));
			seeMoreNewsLayout.setOnClickListener(null);

		}

	}
}
