/*
 * Handles a tap on the alarm/favorites tab. It turns off the live-only filter and rebuilds the
 * adapter's groups with the alarm and favorite icons enabled. It then gives activeTab the yellow
 * background and the other two tab views the plain one.
 */
package com.melvadex.topelevens.livescore;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;

class AlarmTabListener implements View.OnClickListener {
	final LiveScoreExpandableListView listView;
	private final TextView activeTab;
	private final TextView secondTab;
	private final TextView thirdTab;
	
	AlarmTabListener(LiveScoreExpandableListView listView, TextView activeTab, TextView secondTab, TextView thirdTab) {
		this.listView = listView;
		this.activeTab = activeTab;
		this.secondTab = secondTab;
		this.thirdTab = thirdTab;
	}
	
	@Override
	public void onClick(View arg0) {
		listView.adapter.showlive(false);
		listView.adapter.showalarmfav(true);
		activeTab.setBackgroundResource(R.drawable.bookmark_backgrounds_yellow);
		secondTab.setBackgroundResource(R.drawable.bookmark_backgrounds);
		thirdTab.setBackgroundResource(R.drawable.bookmark_backgrounds);
		
		// A full-screen help dialog with a transparent window background appears on each tap while
		// the stored "notif" hint check returns false.
		if(!MainActivity.mDbUser.hint("notif")) {
			Dialog d = new Dialog(MainActivity.act, android.R.style.Theme_Black_NoTitleBar);
			d.setContentView(R.layout.help_layout);
			d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			d.show();
		}
		
	}
};
