/*
 * Handles a tap on the all-items tab of a MarketTitle. It marks the tapped tab selected and the
 * other two unselected, clears the shared item list and paging state, and starts a
 * RefreshItemsTask that refills the grid from offset zero with sort code "0".
 */
package com.melvadex.topelevens.market;

import android.view.View;

import com.melvadex.topelevens.R;

import java.util.ArrayList;

class AllItemsTabListener implements View.OnClickListener {

	final MarketTitle title;
	
	AllItemsTabListener(MarketTitle marketTitle){
		this.title = marketTitle;
	}
	
	@Override
	public void onClick(View v) {
        title.lastNewItems = "0";
        v.setBackgroundResource(R.drawable.rounded_bg_fullrounded_2);
        title.newItems.setBackgroundResource(R.drawable.rounded_bg_fullrounded);
        title.bestItems.setBackgroundResource(R.drawable.rounded_bg_fullrounded);
        title.lastItemId = "0";
        MarketTitle.listEnd = false;
        // A fresh list is handed to the adapter next, so the grid shows empty until
        // RefreshItemsTask appends its rows to MarketTitle.itemlist.
        MarketTitle.itemlist = new ArrayList<ArrayList<String>>();
        title.adapter.setList(MarketTitle.itemlist);
        title.adapter.notifyDataSetChanged();
        title.gridView1.setAdapter(title.adapter);
        try {
            // The list was just replaced, so the offset sent is always "0". The listEnd check and
            // the adapter refresh run when the task posts back.
            new RefreshItemsTask(title).execute(String.valueOf(MarketTitle.itemlist.size()), title.lastNewItems, title.hash);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

}
