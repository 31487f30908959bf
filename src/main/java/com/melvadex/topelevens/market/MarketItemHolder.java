package com.melvadex.topelevens.market;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds references to one grid cell's views so the adapter can reuse them.
 */
class MarketItemHolder{

	final MarketTitle marketTitle;

	MarketItemHolder(MarketTitle marketTitle) {
		this.marketTitle = marketTitle;
	}

	public TextView titleView;
	public TextView priceView;
	public TextView starView;
	public TextView specialView;
	public ImageView thumbView;
	
}
