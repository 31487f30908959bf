/*
 * Opens a MarketDetail for a tapped grid item. It scrolls the title's pager to page 0 with
 * animation, enables the pager, and builds the detail from the item's row.
 */
package com.melvadex.topelevens.market;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

class MarketItemClickListener implements View.OnClickListener {

	final MarketTitle$marketAdapter adapter;
	final private LinearLayout layout;
	final private ArrayList items;
	
	MarketItemClickListener(MarketTitle$marketAdapter adapter, LinearLayout layout, ArrayList items){
		this.adapter = adapter;
		this.layout = layout;
		this.items = items;
	}
	
	@Override
	public void onClick(View v) {
		adapter.title.vp.setCurrentItem(0, true);
		// The detail is built from the row in the loaders' order: index 1 title, 3 price, 0 id and
		// 4 star. The thumbnail at index 2 and the special flag at index 5 are not passed.
		adapter.title.vp.enabled = true;
		(new MarketDetail(layout, MarketTitle.activity,
                (String) items.get(1),
                (String) items.get(3),
                (String) items.get(0),
                (String) items.get(4))).setVp(adapter.title.vp);
	}

}
