/*
 * Handles a tap on the tab that shows every match. It switches off both the alarm/favorite icons
 * and the live-only filter. Then it gives the yellow background to the second tab view passed in
 * and the plain background to the other two.
 */
package com.melvadex.topelevens.livescore;

import android.view.View;
import android.widget.TextView;

import com.melvadex.topelevens.R;

class AllTabListener implements View.OnClickListener {
	final LiveScoreExpandableListView listView;
	private final TextView activeTab;
	private final TextView secondTab;
	private final TextView thirdTab;
	
	AllTabListener(LiveScoreExpandableListView listView, TextView activeTab, TextView secondTab, TextView thirdTab) {
		this.listView = listView;
		this.activeTab = activeTab;
		this.secondTab = secondTab;
		this.thirdTab = thirdTab;
	}
	
	@Override
	public void onClick(View arg0) {
		listView.adapter.showalarmfav(false);
		listView.adapter.showlive(false);
		activeTab.setBackgroundResource(R.drawable.bookmark_backgrounds);
		secondTab.setBackgroundResource(R.drawable.bookmark_backgrounds_yellow);
		thirdTab.setBackgroundResource(R.drawable.bookmark_backgrounds);
	}
};
