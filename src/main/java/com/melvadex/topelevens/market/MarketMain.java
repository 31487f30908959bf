package com.melvadex.topelevens.market;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.PageInfoHolder;
import com.melvadex.topelevens.R;

import java.util.ArrayList;

/**
 * Sets up the two-page market pager and starts loading the first item list.
 */
public class MarketMain {

	public static ViewPager mViewPager;

	public String hash = "hhgfgf", itemSort = "0", itemId, itemTitle,
			itemThumb, itemStar, itemSpecial, itemPrice;
	public ListView listView1;
	public static String lastItemId = "0";
	public static ArrayList itemlist;
	static MarketTitle marketTitle = null;
	public static int rl;

	public static View market_Title_List_Footer = null;
	MarketMain$MyFragmentPagerAdapter pagerAdapter;
	static View detailView = null;
	static View titleLayoutView = null;

	public MarketMain(Activity activity) {
		
		 MainActivity.snv.hideMenu();

		PageInfoHolder pi = new PageInfoHolder(14);

		MainActivity.pageStack.add(pi);
		// Every construction restarts paging from "0" with a fresh list.
		lastItemId = "0";
		itemlist = new ArrayList();
		itemlist.clear();
		pagerAdapter = new MarketMain$MyFragmentPagerAdapter(
				((FragmentActivity) activity).getSupportFragmentManager());
		mViewPager = (ViewPager) activity.findViewById(R.id.pager_market);
		// With only two pages, a limit of 3 keeps both page views alive.
		mViewPager.setOffscreenPageLimit(3);

		// The title controller is made anew for this pager (its vp and listEnd); both page views
		// are static, created once and reused by later constructions.
		marketTitle = new MarketTitle(mViewPager, MainActivity.act,
				lastItemId);
		if (titleLayoutView == null) {
			titleLayoutView = MainActivity.act.getLayoutInflater().inflate(
					R.layout.ads_market_title, null, false);
		}

		marketTitle.setView(titleLayoutView);

		if (detailView == null) {
			detailView = MainActivity.act.getLayoutInflater().inflate(
					R.layout.ads_market_item_detail_scroll_view, null, false);
		}

		// Registers the detail view before any item is opened.
		MarketDetail.setrv(detailView);
		// Set once both page views exist: the adapter builds its pages at once, and each page
		// returns one of them.
		mViewPager.setAdapter(pagerAdapter);

		try {
			new MarketMainItemsLoader(this).execute(lastItemId, itemSort,
					hash);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Page 1 is the title grid, since position 1 maps to section 2.
	 */
	public static void returnToPage() {
		mViewPager.setCurrentItem(1);
	}
}
