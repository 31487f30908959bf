/*
 * Sets up the news list screen. It hides the menu, pushes a page record with value 3 onto
 * MainActivity.pageStack, resets the static paging state and gives the pager a two-page adapter.
 * It then starts NewsHeaderLoadTask from news id "0". The fragments read the static mViewPager,
 * lastNewsId, newslist and newsTitleList. DateDifferent turns a timestamp into relative "ago"
 * text.
 */
package com.melvadex.topelevens.news;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.PageInfoHolder;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.util.ParallelAsyncTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NewsMain {

	public String newsId;
	public String newsTitle;
	public String newsDateTime;
	public String newsResource;
	public String newsBrief;
	public String newsStar;
	public String newsThumb;

	public ListView listView1;
	public static View news_Title_List_Footer = null;
	public static ArrayList newslist;

	public static int rl;
	public static String lastNewsId = "0";
	public String newsNational = "0";
	public static NewsViewPager mViewPager;
	static NewsTitle newsTitleList;
	NewsMain$MyFragmentPagerAdapter pagerAdapter;
	public String hash = "hhgfgf";

	public NewsMain(Activity activity) {
		MainActivity.snv.hideMenu();
		PageInfoHolder pi = new PageInfoHolder(3);
		MainActivity.pageStack.add(pi);

		news_Title_List_Footer = null;
		lastNewsId = "0";
		// Cleared so the first page goes to this visit's list page, whichever of the list page
		// and the result comes first (see NewsHeaderLoadTask and NewsMain$DummySectionFragment).
		newslist = null;
		newsTitleList = null;

		pagerAdapter = new NewsMain$MyFragmentPagerAdapter(((FragmentActivity) MainActivity.act).getSupportFragmentManager());
		mViewPager = (NewsViewPager) MainActivity.act
				.findViewById(R.id.news_Pager);
		mViewPager.setAdapter(pagerAdapter);
		// Position 1 is the second page, which the adapter builds as section 2, the title list.
		mViewPager.setCurrentItem(1);

		try{
			// The header task receives lastNewsId, newsNational and hash, all "0" or fixed at this
			// point. If it fails to start, the exception is only printed.
			ParallelAsyncTask.setPoolExecutor(new NewsHeaderLoadTask(this),
					lastNewsId, newsNational, hash);
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Parses both the given timestamp and a freshly formatted "now" with the same pattern in the
	 * default time zone, so milliseconds are dropped from now. An unparsable date prints the
	 * exception and returns null.
	 */
	public static String DateDifferent(String date) {
		String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		String result;
		try {
			Date past = format.parse(date);
			long diff = format.parse(now).getTime() - past.getTime();
			// Only the largest nonzero unit is shown. For example, a gap of 2 h 5 min gives days 0
			// and hours 2, so the result is the hours text. A gap of 45 min gives the minutes
			// text, and 26 h gives 1 day.
			long minutes = diff / 60000L % 60L;
			long hours = diff / 3600000L % 24L;
			long days = diff / 86400000L;
			if (days == 0 && hours == 0)
				result = minutes + " دقیقه پیش";
			else if (days == 0)
				result = hours + " ساعت پیش";
			else
				result = days + " روز پیش";
		} catch (Exception ex) {
			ex.printStackTrace();
			result = null;
		}
		return result;
	}

}
