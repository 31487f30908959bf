/*
 * Fills a match's news tab: a ListView of news rows, an ads header, and a footer whose layout gets
 * a NewsTitleClickListener bound to this instance. The constructor hides the loading panel and
 * inflates a new header and footer into static fields. setnewslist then supplies the rows, the
 * last id and a type, which it keeps for the next load. newsAdapter draws each row from a per-item
 * ArrayList, and DateDifferent turns newsDateTime into an elapsed-time label. The list, header,
 * footer, root view and section type are static, so the most recently constructed instance owns
 * them.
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

public class MatchNewsTitle {

	/**
	 * Shared by all instances; setnewslist replaces it with the list it is given, without copying.
	 */
	public static ArrayList newslist;

	public ArrayList newsdetail;
	public ImageDownloader imageDownloader;
	public TextView seeMore;
	public LinearLayout seeMoreNewsLayout;
	/**
	 * Static; each new instance inflates its own and replaces it here.
	 */
	public static View news_Title_List_Footer = null;
	public TextView seeMoreNews;
	public static View news_Title_List_Header = null;
	public ListView listView1;
	public newsAdapter adapter;

	public String address;
	static int sectionType;

	public String newsId, newsThumb, newsTitle, newsBrief, newsStar,
			newsResource, newsDateTime;
	public LinearLayout adsNewsTitleFooterLayout;
	/**
	 * lastNewsId starts at "0" and lastNewsNational at null until setnewslist stores the values
	 * passed to it.
	 */
	public String lastNewsId = "0", hash = "hhgfgf", lastNewsNational;
	static View rootView;

	public MatchNewsTitle(View viw, Activity act, int type) {
		sectionType = type;
		// The footer and header are cleared on every construction, so each instance inflates its
		// own and binds the footer's click listener to itself.
		news_Title_List_Footer = null;
		news_Title_List_Header = null;
		rootView = viw;

		LinearLayout loadingPanel = (LinearLayout) rootView
				.findViewById(R.id.loadingPanel_news_title);
		loadingPanel.setVisibility(View.GONE);
		// Absolute path of the app's internal files directory, passed with every thumbnail
		// download.
		address = MainActivity.act.getFilesDir().getAbsolutePath()
				.toString();
		imageDownloader = new ImageDownloader(MainActivity.act);

		listView1 = (ListView) rootView.findViewById(R.id.news_title_list);
		if (news_Title_List_Header == null) {
			news_Title_List_Header = MainActivity.act.getLayoutInflater()
					.inflate(R.layout.ads_list_header, null);
		}

		if (news_Title_List_Footer == null) {
			news_Title_List_Footer = MainActivity.act.getLayoutInflater()
					.inflate(R.layout.news_load_more_button, null);
			seeMore = (TextView) news_Title_List_Footer
					.findViewById(R.id.seeMoreNews);

			seeMoreNewsLayout = (LinearLayout) news_Title_List_Footer
					.findViewById(R.id.seeMoreNewsLayout);

			news_Title_List_Footer.setVisibility(View.VISIBLE);
			GlobalInfo.setTextAndFont(seeMore, "خبر های بیشتر");
			seeMore.setTextColor(Color.rgb(255, 255, 255));

			// The footer is static, so a later constructor replaces both the footer and this
			// listener.
			seeMoreNewsLayout.setOnClickListener(new NewsTitleClickListener(
					this));

		}

	}

	// Time elapsed since newsDateTime as minutes, hours or days ago; null if it cannot be parsed.
	public String DateDifferent() {
		Date now = new Date();
		// Both times go through the same pattern, so now is formatted and parsed back, dropping
		// its milliseconds to match the whole-second news time.
		SimpleDateFormat sdfDate = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss");
		String nowTime = sdfDate.format(now);
		String cmpTime = this.newsDateTime;
		String myDate = cmpTime;
		sdfDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		String clock = null;
		try {
			// A null or malformed newsDateTime throws here; the catch prints it and null is
			// returned.
			Date date2 = sdfDate.parse(myDate);

			now = sdfDate.parse(nowTime);

			long diff = now.getTime() - date2.getTime();
			// For a diff of 90 minutes: diffMinutes = 90 % 60 = 30, diffHours = 1, diffDays = 0,
			// so the hours branch gives 1. A news time a few minutes ahead of now yields a
			// negative minute count.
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
	 * Rebuilds the adapter from arr on every call. With rows, the footer and header are attached
	 * and their ads loaded; with none, they are detached and the divider hidden so the single
	 * empty-message row stands alone.
	 */
	public void setnewslist(ArrayList arr, String lastId, String type) {
		adapter = new newsAdapter(arr);
		lastNewsId = lastId;
		lastNewsNational = type;
		newslist = arr;

		new AdsLoader(news_Title_List_Header, AdsPositions.adsPosMatchNews,
				adsTypes.listHeader, MatchView.globalMid);
		if (newslist.size() > 0) {
			listView1.setDividerHeight(1);
			// Checking the counts keeps repeated calls from adding a second footer or header.
			if (listView1.getFooterViewsCount() == 0) {
				listView1.addFooterView(news_Title_List_Footer);
			}
			if (listView1.getHeaderViewsCount() == 0) {
				listView1.addHeaderView(news_Title_List_Header);
			}

			new AdsLoader(news_Title_List_Footer, AdsPositions.adsPosMatchNews,
					adsTypes.listFooter, MatchView.globalMid);
			new AdsLoader(news_Title_List_Header, AdsPositions.adsPosMatchNews,
					adsTypes.listHeader, MatchView.globalMid);

		} else {
			listView1.setDividerHeight(0);

			// Any exception from removing the views is swallowed, so the empty state is still
			// drawn.
			try {
				if (listView1.getFooterViewsCount() != 0) {
					listView1.removeFooterView(news_Title_List_Footer);
				}
				if (listView1.getHeaderViewsCount() != 0) {
					listView1.removeHeaderView(news_Title_List_Header);
				}

			} catch (Exception e) {
			}

		}
		listView1.setAdapter(adapter);
	}

	class newsAdapter extends BaseAdapter {

		private ArrayList items;

		public newsAdapter(ArrayList mNames) {
			items = mNames;
		}

		@Override
		public int getCount() {
			// An empty list still reports one row, which getView fills with the empty-list
			// message; 0 items gives 1 row, 3 items gives 3.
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

			NewsViewHolder newsHolder = new NewsViewHolder(MatchNewsTitle.this);
			if (items.size() == 0) {
				convertView = ((LayoutInflater) MainActivity.act
						.getSystemService(Activity.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.empty_list_view, null);

				TextView emptyText = (TextView) convertView
						.findViewById(R.id.empty_list_view_text);
				GlobalInfo.setTextAndFont(
						emptyText,
						MainActivity.act.getResources().getString(
								R.string.newsEmptyText));
			} else {
				// A recycled view reuses the NewsViewHolder stored in its tag, so the findViewById
				// lookups run once per inflated row.
				if (convertView == null) {
					convertView = ((LayoutInflater) MainActivity.act
							.getSystemService(Activity.LAYOUT_INFLATER_SERVICE))
							.inflate(R.layout.match_news_list_item, null);
					newsHolder = new NewsViewHolder(MatchNewsTitle.this);

					newsHolder.titleText = (TextView) convertView
							.findViewById(R.id.news_title_title);
					newsHolder.sourceText = (TextView) convertView
							.findViewById(R.id.news_source);
					newsHolder.starCountText = (TextView) convertView
							.findViewById(R.id.news_star_num);
					newsHolder.dateText = (TextView) convertView
							.findViewById(R.id.news_date);

					newsHolder.thumbImage = (ImageView) convertView
							.findViewById(R.id.news_thumb);
					convertView.setTag(newsHolder);

					newsHolder.ratingBar = (RatingBar) convertView
							.findViewById(R.id.news_rating_bar);

				} else {
					newsHolder = (NewsViewHolder) convertView.getTag();
				}

				if (position % 2 == 1) {
					convertView.setBackgroundColor(MainActivity.act
							.getResources().getColor(R.color.blue));
				}
				if (position % 2 == 0) {
					convertView.setBackgroundColor(MainActivity.act
							.getResources().getColor(R.color.blue));
				}

				// Each item is itself a list: 0 title, 1 star count, 2 date text, 3 thumbnail URL,
				// 5 score, 6 source shown in parentheses.
				ArrayList arListTemp = (ArrayList) items.get(position);

				GlobalInfo.setTextAndFont(newsHolder.titleText,
						(String) arListTemp.get(0));
				GlobalInfo.setTextAndFont(newsHolder.starCountText,
						(String) arListTemp.get(1));
				GlobalInfo.setTextAndFont(newsHolder.dateText,
						(String) arListTemp.get(2));

				newsHolder.sourceText.setText("(" + (String) arListTemp.get(6)
						+ ")");

				imageDownloader.download((String) arListTemp.get(3),
						newsHolder.thumbImage, address);

				// Score is out of 5, scaled to the bar's star count
				newsHolder.ratingBar.setRating((Float
						.valueOf((String) arListTemp.get(5)) / 5)
						* newsHolder.ratingBar.getNumStars());

				LinearLayout myMainLayout = (LinearLayout) convertView
						.findViewById(R.id.news_list_item_root);

				// A new listener is set on each bind, replacing the one a recycled view had, and
				// it carries this row's list and layout.
				myMainLayout.setOnClickListener(new NewsItemClickListener(this,
						(ArrayList) arListTemp, myMainLayout));
			}
			return convertView;
		}

	}

}
