/*
 * Holds the title, price unit, price value, see-more and image views of one market grid cell,
 * along with a link back to its MarketTitle.
 */
package com.melvadex.topelevens.market;

import android.widget.ImageView;
import android.widget.TextView;

class MarketItemHolder{

	final MarketTitle marketTitle;

	MarketItemHolder(MarketTitle marketTitle) {
		this.marketTitle = marketTitle;
	}

	public TextView title;
	public TextView priceUnit;
	public TextView priceVal;
	public TextView seeMore;
	public ImageView imageView;
	
}
