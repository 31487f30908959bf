/*
 * Holds the state of the video title list page and builds it. The constructor records the root
 * view and activity and clears the static header and footer. setvideolist then creates the
 * adapter, wires the sort tabs via changeCat, and adds the header (with list-header ads) and the
 * footer (with ads and a see-more or end-of-list label) only while their static references are
 * null. Because the header, footer, activity, root view and video list are static, a newer
 * VideoTitle replaces an older one's. DateDifferent turns videoDateTime into a relative-time
 * label.
 */
package com.melvadex.topelevens.video;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melvadex.topelevens.R;
import com.melvadex.topelevens.ads.AdsLoader;
import com.melvadex.topelevens.ads.AdsPositions;
import com.melvadex.topelevens.ads.adsTypes;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.news.NewsViewPager;
import com.melvadex.topelevens.server.ImageDownloader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class VideoTitle {
	/**
	 * The most recent list passed to setvideolist, shared by all instances.
	 */
	public static ArrayList videolist;
	public static Activity activity;
	static View rootView;
	public static Activity act;
	public VideoTitle$videoAdapter adapter;
	public LinearLayout adsvideoTitleFooterLayout;

	public String videoId;
	public String videoTitle;
	public String videoStar;
	public String videoDateTime;
	public String videoResource;
	public String videoBrief;
	public String videoThumb;

	public LinearLayout seeMorevideoLayout;
	/**
	 * Overwritten by the constructor's videoID and again by each setvideolist call.
	 */
	public String lastvideoId = "0";

	public TextView seeMorevideo;
	/**
	 * Null means not yet attached; setvideolist inflates and adds the view only while this is
	 * null, so each list gets it once.
	 */
	public static View video_Title_List_Footer = null;
	public static View video_Title_List_Header = null;
	public String hash = "hhgfgf";

	public String address;
	public ImageDownloader imageDownloader;

	public ListView listView1;

	public String lastvideoSortType;

	public TextView most_visited_video;

	public TextView most_stared_video;

	public TextView new_video;

	public ArrayList videodetail;

	public NewsViewPager vp;

	public TextView seeMore;

	/**
	 * Clears the static header and footer so the next setvideolist call inflates and attaches new
	 * ones to this list.
	 */
	public VideoTitle(NewsViewPager vp, View view, Activity activity,
			String videoID) {
		video_Title_List_Header = null;
		video_Title_List_Footer = null;
		// Reset, then overwritten by videoID below, so the argument wins.
		lastvideoId = "0";
		rootView = view;
		// Assigns the static field, so every instance sees the latest activity.
		this.activity = activity;
		lastvideoId = videoID;
		// Passed by the adapter with each thumbnail download.
		address = activity.getFilesDir().getAbsolutePath().toString();
		imageDownloader = new ImageDownloader(activity);
		this.vp = vp;
	}

	/**
	 * Parses videoDateTime and the current time with the same pattern in the device time zone and
	 * builds a minutes, hours or days label. Returns null if videoDateTime is null or does not
	 * match the pattern.
	 */
	public String DateDifferent() {
		String vDated = null;

		// Formatting now and parsing it back drops milliseconds, so both sides compare in whole
		// seconds.
		String currentTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
				.format(new Date());

		String via_date = videoDateTime;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

		Date d = null;
		try {
			d = format.parse(via_date);
			Date d2 = format.parse(currentTime);

			long diff = d2.getTime() - d.getTime();
			// dates in the future count as "now"
			if (diff < 0)
				diff = 0;

			// Minutes and hours are remainders: 90 minutes gives 30 minutes and 1 hour, so the
			// hours label "1" is picked, while 26 hours gives 1 day.
			long diffMinutes = diff / (60 * 1000) % 60;
			long diffHours = diff / (60 * 60 * 1000) % 24;
			long diffDays = diff / (24 * 60 * 60 * 1000);

			if (diffDays == 0 && diffHours == 0)
				vDated = String.valueOf(diffMinutes) + " دقیقه پیش";
			else if (diffDays == 0)
				vDated = String.valueOf(diffHours) + " ساعت پیش";
			else
				vDated = String.valueOf(diffDays) + " روز پیش";
		} catch (Exception e) {
			e.printStackTrace();
		}

		return vDated;
	}

	/**
	 * Any exception, such as a tab view missing from rootView, is swallowed, and the tabs after
	 * the failing one keep their old listeners.
	 */
	public void changeCat() {
		try {
			// Looked up in the list page itself, which may not be attached yet when the first page
			// of videos arrives.
			new_video = (TextView) rootView.findViewById(R.id.most_new_video);
			most_stared_video = (TextView) rootView
					.findViewById(R.id.newvideo_most_stared_video);
			most_visited_video = (TextView) rootView
					.findViewById(R.id.newvideo_most_visited_video);

			// Each tab listener highlights the tapped tab and resets the other two by field name.
			new_video.setOnClickListener(new NewVideoTabClickListener(this));

			most_stared_video.setOnClickListener(new MostStaredTabClickListener(this));

			most_visited_video.setOnClickListener(new MostVisitedTabClickListener(this));

		} catch (Exception e) {
			// No-op
		}
	}

	public void setvideolist(ArrayList videolist2, String lastvideoId2,
			String lastvideoSortType2) {
		// A new adapter on each call; the list shows it only after setAdapter at the end.
		adapter = new VideoTitle$videoAdapter(this, videolist2);
		lastvideoId = lastvideoId2;
		lastvideoSortType = lastvideoSortType2;
		videolist = videolist2;
		// Looked up on each call, so rootView must already contain the list view.
		listView1 = (ListView) rootView
				.findViewById(R.id.videoTitle_listView1);

		changeCat();

		if (video_Title_List_Header == null) {
			LayoutInflater inflate;

			inflate = activity.getLayoutInflater();
			video_Title_List_Header = (View) inflate.inflate(
					R.layout.video_title_header, null);

			// Added before setAdapter at the end of this method, the order older ListView releases
			// require for header views.
			listView1.addHeaderView(video_Title_List_Header);

			// Ads
			new AdsLoader(video_Title_List_Header, AdsPositions.adsPosVideo,
					adsTypes.listHeader, 0);
			// end Ads
		}

		// Footer Add More List View
		if (video_Title_List_Footer == null) {

			LayoutInflater inflate;

			inflate = activity.getLayoutInflater();
			video_Title_List_Footer = (View) inflate.inflate(
					R.layout.video_title_footer, null);

			// Add Lyout Ads for add to video Title List Footer
			int adsPosition = AdsPositions.adsPosVideo;
			new AdsLoader(video_Title_List_Footer, adsPosition,
					adsTypes.listFooter, 0);

			seeMore = (TextView) video_Title_List_Footer
					.findViewById(R.id.seeMorevideoText);
			seeMorevideoLayout = (LinearLayout) video_Title_List_Footer
					.findViewById(R.id.seeMoreVideoLayout);

			// The footer label is chosen only when the footer is first created. An empty first
			// list shows the grey end-of-list label with no click handler, and later calls keep
			// whichever label came first.
			if (videolist2.size() != 0) {
				video_Title_List_Footer.setVisibility(View.VISIBLE);
				GlobalInfo.setTextAndFont(seeMore, "ویدئو های بیشتر");
				seeMore.setTextColor(Color.rgb(255, 255, 255));

				// Receives this instance, so it can reach the list state set above.
				seeMorevideoLayout.setOnClickListener(new VideoLoadClickListener(this));
			} else {
				video_Title_List_Footer.setVisibility(View.VISIBLE);
				TextView endText = (TextView) video_Title_List_Footer
						.findViewById(R.id.seeMorevideoText);
				GlobalInfo.setTextAndFont(endText, "انتهای لیست");
				endText.setTextColor(Color.rgb(190, 190, 190));
				seeMorevideoLayout.setOnClickListener(null);
			}
			// Added once; later calls reuse this footer and only swap the adapter.
			listView1.addFooterView(video_Title_List_Footer);
		}
		// End Footer Add More List View
		listView1.setAdapter(adapter);
	}

}
