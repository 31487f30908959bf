/*
 * Sets up the ranking screen inside the activity's layout: an ad header, a ListView with a column
 * header, and four tabs for the daily, monthly, yearly and special standings. init wires the views
 * and then starts Ranking$getHighscore, which fills the four arrays. The static currentArray is
 * the one list the adapter shows; both the tab listener and the request replace it.
 */
package com.melvadex.topelevens.ranking;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.ads.AdsLoader;
import com.melvadex.topelevens.ads.AdsPositions;
import com.melvadex.topelevens.ads.adsTypes;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.util.ParallelAsyncTask;

import org.json.JSONArray;

public class Ranking
{
	TextView tabDaily;
	TextView tabMonthly;
	TextView tabYearly;
	TextView tabSpecial;

	View headerView;

	JSONArray dailyRank;
	JSONArray monthlyRank;
	JSONArray yearlyRank;
	JSONArray specialRank;
	/**
	 * Static and read by RankingAdapter.getCount, so it has to be non-null whenever the list asks
	 * for its row count.
	 */
	static JSONArray currentArray;

	RankingTabClickListener tabClickListener;
	static RankingAdapter adapter;
	static ListView listView;

	public void init()
	{
		// Set before setAdapter so the list starts with zero rows instead of reading a null array.
		currentArray = new JSONArray();

		ViewGroup adsTop = (ViewGroup)MainActivity.act.findViewById(R.id.adsTop);
		RelativeLayout framelayout = (RelativeLayout)MainActivity.act.getLayoutInflater().inflate(R.layout.ads_header_view, null);
		// Removes earlier content so that calling init again does not stack a second ad header.
		adsTop.removeAllViews();
		adsTop.addView(framelayout);
		new AdsLoader(framelayout,
				AdsPositions.adsPosRankingList,
				adsTypes.listHeader,
				1);

		listView = (ListView) MainActivity.act.findViewById(R.id.listView);
		adapter = new RankingAdapter(this);
		listView.setDivider(null);

		tabClickListener = new RankingTabClickListener(this);
		headerView = MainActivity.act.getLayoutInflater().inflate(
				R.layout.listview_header_rank, null);
		GlobalInfo.setTextAndFont(((TextView) headerView
				.findViewById(R.id.tvScore)), "امتیاز");
		GlobalInfo.setTextAndFont(((TextView) headerView
				.findViewById(R.id.tvTopExpert)), "افتخارات");
		GlobalInfo.setTextAndFont(((TextView) headerView
				.findViewById(R.id.tvUserName)), "نام");
		GlobalInfo.setTextAndFont(((TextView) headerView
				.findViewById(R.id.tvUserRank)), "رتبه");

		// Added before setAdapter, because older Android versions require header views to be added
		// first.
		listView.addHeaderView(headerView);

		listView.setAdapter(adapter);

		tabDaily = (TextView) MainActivity.act.findViewById(R.id.tvTabDaily);
		tabMonthly = (TextView) MainActivity.act.findViewById(R.id.tvTabMonthly);
		tabYearly = (TextView) MainActivity.act.findViewById(R.id.tvTabYearly);
		tabSpecial = (TextView) MainActivity.act.findViewById(R.id.tvTabSpecial);

		tabDaily.setOnClickListener(tabClickListener);
		tabMonthly.setOnClickListener(tabClickListener);
		tabYearly.setOnClickListener(tabClickListener);
		tabSpecial.setOnClickListener(tabClickListener);

		// Tags 0 to 3 tell RankingTabClickListener which array each tab selects.
		tabDaily.setTag(0);
		tabMonthly.setTag(1);
		tabYearly.setTag(2);
		tabSpecial.setTag(3);

		// frame1 marks the selected tab; daily is selected here to match the array that
		// Ranking$getHighscore shows first.
		tabDaily.setBackgroundResource(R.drawable.frame1);
		GlobalInfo.setTextAndFont(tabDaily, "روزانه");
		tabDaily.setVisibility(View.VISIBLE);

		GlobalInfo.setTextAndFont(tabMonthly, "ماهانه");
		tabMonthly.setVisibility(View.VISIBLE);

		GlobalInfo.setTextAndFont(tabYearly, "سالانه");
		tabYearly.setVisibility(View.VISIBLE);

		GlobalInfo.setTextAndFont(tabSpecial, "ویژه");
		// Hidden until a reply arrives with a non-empty special ranking.
		tabSpecial.setVisibility(View.GONE);

		ParallelAsyncTask.setPoolExecutor(new Ranking$getHighscore(this));
	}

}
