/*
 * Asks LoadMoreItemsTask for the next page of market items. It sends the adapter's current item
 * count as the offset, along with the title's current sort code and hash.
 */
package com.melvadex.topelevens.market;

import android.view.View;

class LoadMoreItemsListener implements View.OnClickListener {
	final MarketTitle$marketAdapter adapter;

	LoadMoreItemsListener(MarketTitle$marketAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
        try {
            new LoadMoreItemsTask(adapter.title).execute(String.valueOf(adapter.items.size()), adapter.title.lastNewItems, adapter.title.hash);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

}
