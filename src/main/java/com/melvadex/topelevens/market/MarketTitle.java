/*
 * Controls the market title page. setView takes the inflated page, labels and wires its three
 * category tabs through changeCat, and binds a MarketTitle$marketAdapter to the grid; setitemlist
 * later swaps in a new item list and refreshes the grid. setitemlist needs the adapter that
 * setView creates, so setView must run first. listEnd and itemlist are static and shared with the
 * adapter, and each construction resets listEnd to false.
 */
package com.melvadex.topelevens.market;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.news.NewsViewPager;
import com.melvadex.topelevens.server.ImageDownloader;

import java.util.ArrayList;

public class MarketTitle {
	public NewsViewPager vp;
	public GridView gridView1;
	public String itemId, itemTitle, itemPrice, itemSpecial, itemStar,
			itemThumb, lastItemId = "0", hash = "hhgfgf", itemSort,address;
	public ArrayList itemdetail;
	public static ArrayList itemlist;
	public ImageDownloader imageDownloader;
	static View rootView;
	public TextView allItems, newItems, bestItems, seeMore;
	public static Activity activity, act;
	public String  lastNewItems;
	public static boolean listEnd;
	public MarketTitle item_title;

	public MarketTitle$marketAdapter adapter;
	public LinearLayout adsMarketTitleFooterLayout;


	public MarketTitle(ViewPager vp, Activity m, String id) {

		activity = m;
		lastItemId = id;
		address = activity.getFilesDir().getAbsolutePath().toString();
		imageDownloader = new ImageDownloader(activity);
		
		// The pager passed in must be a NewsViewPager; any other ViewPager throws
		// ClassCastException here.
		this.vp = (NewsViewPager) vp;
		listEnd = false;

	}

	public void changeCat() {
		allItems = (TextView) rootView.findViewById(R.id.ads_tab_all_items);
		GlobalInfo.setTextAndFont(allItems, "همه");

		newItems = (TextView) rootView.findViewById(R.id.ads_tab_new_items);
		GlobalInfo.setTextAndFont(newItems, "تازه ها");

		bestItems = (TextView) rootView.findViewById(R.id.ads_tab_best_items);
		GlobalInfo.setTextAndFont(bestItems, "برترین ها");

		allItems.setOnClickListener(new AllItemsTabListener(this));
		newItems.setOnClickListener(new NewItemsTabListener(this));
		bestItems.setOnClickListener(new BestItemsTabListener(this));
	}

	public void setView(View rv) {
		rootView = rv;
		gridView1 = (GridView) rootView.findViewById(R.id.ads_market_grid_view);
		changeCat();
		adapter = new MarketTitle$marketAdapter(this);
		gridView1.setAdapter(adapter);
	}

	/**
	 * Replaces the list rather than appending to it, then notifies the adapter so the grid redraws
	 * with exactly articlesInfo.
	 */
	public void setitemlist(ArrayList articlesInfo, String lastItemId_,
			String max_id) {
		lastItemId = lastItemId_;
		lastNewItems = max_id;
		itemlist = articlesInfo;
		adapter.setList(itemlist);
		adapter.notifyDataSetChanged();
	}

}
