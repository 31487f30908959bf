/*
 * Builds the invest history screen: init wires the list with an ad header and a load-more footer,
 * then starts the first page fetch at offset "0". Each getInvests task appends its page to invests
 * and refreshes the adapter, and the footer stays only while pages come back full. The list,
 * adapter and footer are static fields, so a later init replaces the ones every task updates.
 */
package com.melvadex.topelevens.invest;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.ads.AdsLoader;
import com.melvadex.topelevens.ads.AdsPositions;
import com.melvadex.topelevens.ads.adsTypes;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.broadcast$getMyInvests;
import com.melvadex.topelevens.util.ConcatJsonArray;
import com.melvadex.topelevens.util.ParallelAsyncTask;

import org.json.JSONArray;

public class MyInvests {

	static RelativeLayout headerLayout;
	JSONArray invests;
	static InvestsAdapter adapter;
	static ListView listView;
	static View footerView;
	static ImageView loadingIndicator;
	static TextView loadMoreText;
	/**
	 * Set by onPostExecute when no row has arrived and cleared by init; InvestsAdapter reads it to
	 * switch to the single message row.
	 */
	public static boolean isEmpty;

	public void init() {
		isEmpty = false;
		invests = new JSONArray();
		listView = (ListView) MainActivity.act
				.findViewById(R.id.invest_activity_list);
		adapter = new InvestsAdapter(this);
		listView.setDivider(null);
		TextView title = (TextView) MainActivity.act
				.findViewById(R.id.myInvestActivtiyHeaderTitle);
		GlobalInfo.setTextAndFont(title, "سرمایه گذاری های شما");

		footerView = MainActivity.act.getLayoutInflater().inflate(
				R.layout.newslist_footer, null);
		footerView.setOnClickListener(new LoadMoreClickListener(this));
		loadingIndicator = (ImageView) footerView
				.findViewById(R.id.loadposts_listfooter_img);
		loadMoreText = (TextView) footerView
				.findViewById(R.id.loadposts_listfooter_text);
		GlobalInfo.setTextAndFont(loadMoreText, "بیشتر");
		listView.addFooterView(footerView);
		headerLayout = (RelativeLayout) MainActivity.act.getLayoutInflater()
				.inflate(R.layout.header_my_invests, null);
		// Header and footer are added before setAdapter, which older ListView versions require.
		// The header stays hidden until a page brings rows.
		listView.addHeaderView(headerLayout);
		new AdsLoader(headerLayout, AdsPositions.adsInvestList,
				adsTypes.listHeader, 1);
		headerLayout.setVisibility(View.GONE);
		ParallelAsyncTask.setPoolExecutor(new getInvests(),
				"0");
		listView.setAdapter(adapter);
	}

	class getInvests extends broadcast$getMyInvests {

		/**
		 * Spins the footer indicator in place of the "more" text while a page loads.
		 */
		@Override
		protected void onPreExecute() {
			Animation rotation = AnimationUtils.loadAnimation(MainActivity.act,
					R.anim.rotate_indefinitly);
			loadingIndicator.startAnimation(rotation);
			loadingIndicator.setVisibility(View.VISIBLE);
			loadMoreText.setVisibility(View.GONE);
		};

		@Override
		protected void onPostExecute(JSONArray result) {
			try {
				invests = ConcatJsonArray.concat(invests, result);
				loadingIndicator.setVisibility(View.GONE);
				loadMoreText.setVisibility(View.VISIBLE);
				loadingIndicator.clearAnimation();
				// A full page means more rows may exist: with a limit of 10, a page of 10 keeps
				// the footer and a page of 7 hides it.
				if (result.length() == GlobalInfo.investsLogLimit) {
					footerView.setVisibility(View.VISIBLE);
				} else {
					footerView.setVisibility(View.GONE);
				}
				// Empty only when no page brought any row; an empty later page keeps the rows.
				if (invests.length() != 0) {
					headerLayout.setVisibility(View.VISIBLE);
				} else {
					isEmpty=true;
				}
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	;

}
