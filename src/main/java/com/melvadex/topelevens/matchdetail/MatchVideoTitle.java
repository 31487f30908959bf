/*
 * Fills a match's video tab in the same way as the news tab: a ListView of video rows with an ads
 * header and a footer wired to a VideoLoadMoreClickListener for this instance. After the
 * constructor, setvideolist supplies the rows, last id and sort type. It attaches or detaches the
 * header and footer, wires the three sort buttons through changeCat and sets a fresh videoAdapter.
 * DateDifferent converts videoDateTime to an elapsed-time label. The list, header, footer, root
 * view and section type are static and shared by every instance.
 */
package com.melvadex.topelevens.matchdetail;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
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

public class MatchVideoTitle {
	/**
	 * Replaced by each setvideolist call with the list passed in.
	 */
	public static ArrayList videolist;

	public ArrayList videodetail;
	public ImageDownloader imageDownloader;
	public TextView most_stared_video, new_video, most_visited_video;
	public LinearLayout seeMorevideoLayout;
	public TextView seeMore;
	public TextView seeMorevideo;
	public static View video_Title_List_Footer = null;
	public static View video_Title_List_Header = null;
	public ListView listView1;
	public videoAdapter adapter;
	public String address;
	public String videoId, videoThumb, videoTitle, videoBrief, videoStar, videoResource, videoDateTime;
	public LinearLayout adsvideoTitleFooterLayout;
	/**
	 * lastvideoSortType holds the sort type given to setvideolist; lastvideoId is reset to "0" on
	 * each construction.
	 */
	public String lastvideoId = "0", hash = "hhgfgf", lastvideoSortType;
	static View rootView;
	static int sectionType;

	public MatchVideoTitle(View viw, Activity act, int type) {
		sectionType = type;
		// Only the footer is cleared, so this instance gets a new footer and listener while a
		// header inflated by an earlier instance is reused.
		video_Title_List_Footer = null;
		lastvideoId = "0";
		LinearLayout loadingPanel = (LinearLayout) viw.findViewById(R.id.loadingPanel_video_title);
		loadingPanel.setVisibility(View.GONE);
		rootView = viw;
		// Internal files directory, passed with each thumbnail download.
		address = MainActivity.act.getFilesDir().getAbsolutePath().toString();
		imageDownloader = new ImageDownloader(MainActivity.act);

		listView1 = (ListView) rootView.findViewById(R.id.video_title_list);
		if (video_Title_List_Header == null) {
			video_Title_List_Header = MainActivity.act.getLayoutInflater().inflate(R.layout.ads_list_header, null);
		}
		if (video_Title_List_Footer == null) {

			video_Title_List_Footer = MainActivity.act.getLayoutInflater().inflate(R.layout.match_video_title_footer_swipe_back, null);
			seeMore = (TextView) video_Title_List_Footer.findViewById(R.id.seeMorevideo);
			seeMorevideoLayout = (LinearLayout) video_Title_List_Footer.findViewById(R.id.seeMorevideoLayout);

			video_Title_List_Footer.setVisibility(View.VISIBLE);
			GlobalInfo.setTextAndFont(seeMore, "ویدئو های بیشتر");
			seeMore.setTextColor(Color.rgb(255, 255, 255));

			seeMorevideoLayout.setOnClickListener(new VideoLoadMoreClickListener(this));

		}

	}

	// Time elapsed since videoDateTime as minutes, hours or days ago; null if it cannot be parsed.
	public String DateDifferent() {
		Date now = new Date();
		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		// now is formatted and reparsed with the same pattern, so both times lose milliseconds
		// before subtracting.
		String nowTime = sdfDate.format(now);
		String cmpTime = this.videoDateTime;
		String myDate = cmpTime;
		sdfDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		String clock = null;
		try {
			// A null or unparseable videoDateTime lands in the catch and null is returned.
			Date date2 = sdfDate.parse(myDate);

			now = sdfDate.parse(nowTime);

			long diff = now.getTime() - date2.getTime();
			// Example: a diff of 26 h 10 min gives diffMinutes 10, diffHours 26 % 24 = 2 and
			// diffDays 1, so the days branch reports 1 and the hours are dropped.
			long diffMinutes = diff / (60 * 1000) % 60;
			long diffHours = diff / (60 * 60 * 1000) % 24;
			long diffDays = diff / (24 * 60 * 60 * 1000);

			if (diffDays == 0 && diffHours == 0) {
				clock = diffMinutes + " دقیقه پیش";
			} else if (diffDays == 0) {
				clock = diffHours + " ساعت پیش";
			} else {
				clock = diffDays + " روز پیش";
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return clock;
	}

	/**
	 * The sort buttons are looked up in this tab's rootView (the tab is not yet attached to the
	 * activity when the list is first set). If any of them is missing, the exception is swallowed
	 * and no button gets a listener.
	 */
	public void changeCat() {
		try {
			new_video = (TextView) rootView.findViewById(R.id.new_videos_btn);
			most_stared_video = (TextView) rootView.findViewById(R.id.most_stared_videos_btn);
			most_visited_video = (TextView) rootView.findViewById(R.id.most_visited_videos_btn);

			new_video.setOnClickListener(new VideoSortDefaultClickListener(this));
			most_stared_video.setOnClickListener(new VideoSortNewClickListener(this));
			most_visited_video.setOnClickListener(new VideoSortVisitedClickListener(this));
		} catch (Exception e) {

		}
	}

	/**
	 * Called after construction and on each reload; the adapter is rebuilt from arr every time.
	 */
	public void setvideolist(ArrayList arr, String lastId, String type) {

		adapter = new videoAdapter(arr);
		lastvideoId = lastId;
		lastvideoSortType = type;
		videolist = arr;

		if (videolist.size() > 0) {
			listView1.setDividerHeight(1);
			// Count checks stop a second footer or header being added on a reload.
			if (listView1.getFooterViewsCount() == 0) {
				listView1.addFooterView(video_Title_List_Footer);
			}
			if (listView1.getHeaderViewsCount() == 0) {
				listView1.addHeaderView(video_Title_List_Header);
			}

			// Ads are requested for both slots on each call that has rows.
			new AdsLoader(video_Title_List_Footer, AdsPositions.adsPosMatchVideo, adsTypes.listFooter, MatchView.globalMid);
			new AdsLoader(video_Title_List_Header, AdsPositions.adsPosMatchVideo, adsTypes.listHeader, MatchView.globalMid);

		} else {
			// With no rows, header and footer come off and the divider is hidden, leaving only the
			// empty-message row.
			listView1.setDividerHeight(0);
			if (listView1.getFooterViewsCount() != 0) {
				listView1.removeFooterView(video_Title_List_Footer);
			}
			if (listView1.getHeaderViewsCount() != 0) {
				listView1.removeHeaderView(video_Title_List_Header);
			}

		}
		// The sort buttons are rewired on every call, each with a new listener bound to this
		// instance.
		changeCat();
		listView1.setAdapter(adapter);
	}

	class videoAdapter extends BaseAdapter {

		private ArrayList items;

		public videoAdapter(ArrayList mNames) {
			items = mNames;
		}

		@Override
		public int getCount() {
			// Zero items still yields one row so getView can show the empty message.
			return items.size() == 0 ? 1 : items.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			VideoViewHolder videoHolder = new VideoViewHolder(MatchVideoTitle.this);
			if (items.size() == 0) {
				convertView = ((LayoutInflater) MainActivity.act.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.empty_list_view, null);

				TextView emptyText = (TextView) convertView.findViewById(R.id.empty_list_view_text);
				GlobalInfo.setTextAndFont(emptyText, MainActivity.act.getResources().getString(R.string.newsEmptyText));
			} else {
				// The empty-list row has no holder tag, so it is not reused for a video row.
				if (convertView == null || convertView.getTag() == null) {
					convertView = ((LayoutInflater) MainActivity.act.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(
							R.layout.match_video_list_item, null);
					videoHolder = new VideoViewHolder(MatchVideoTitle.this);

					videoHolder.titleText = (TextView) convertView.findViewById(R.id.video_title_title);
					videoHolder.starCountText = (TextView) convertView.findViewById(R.id.news_source);
					videoHolder.dateText = (TextView) convertView.findViewById(R.id.video_date);
					videoHolder.sourceText = (TextView) convertView.findViewById(R.id.video_source);

					videoHolder.thumbImage = (ImageView) convertView.findViewById(R.id.video_thumb);
					convertView.setTag(videoHolder);

					videoHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.video_rating_bar);

				} else {
					// A tagged recycled view supplies its holder, skipping the view lookups.
					videoHolder = (VideoViewHolder) convertView.getTag();
				}

				if (position % 2 == 1) {
					convertView.setBackgroundColor(MainActivity.act.getResources().getColor(R.color.blue));
				}
				if (position % 2 == 0) {
					convertView.setBackgroundColor(MainActivity.act.getResources().getColor(R.color.blue));
				}

				// Item fields: 0 title, 1 date, 2 source, 3 thumbnail URL, 5 score, 6 shown in
				// parentheses in starCountText.
				ArrayList arListTemp = (ArrayList) items.get(position);

				GlobalInfo.setTextAndFont(videoHolder.titleText, (String) arListTemp.get(0));
				GlobalInfo.setTextAndFont(videoHolder.dateText, (String) arListTemp.get(1));
				GlobalInfo.setTextAndFont(videoHolder.sourceText, (String) arListTemp.get(2));

				videoHolder.starCountText.setText("(" + (String) arListTemp.get(6) + ")");

				imageDownloader.download((String) arListTemp.get(3), videoHolder.thumbImage, address);

				// Score is out of 5, scaled to the bar's star count
				videoHolder.ratingBar.setRating(Float.valueOf((Float.valueOf((String) arListTemp.get(5)) * videoHolder.ratingBar
						.getNumStars()) / 5));

				LinearLayout myMainLayout = (LinearLayout) convertView.findViewById(R.id.video_list_item_root);

				// Each bind sets a fresh listener holding this row's list and layout, replacing
				// any from the recycled view.
				myMainLayout.setOnClickListener(new VideoItemClickListener(this, (ArrayList) arListTemp, myMainLayout));
			}
			return convertView;
		}

	}

}
