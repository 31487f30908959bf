/*
 * Renders the market grid. Each cell is either a product card built from one item-list entry or,
 * at the last position while MarketTitle.listEnd is false, a "more items" footer wired to
 * LoadMoreItemsListener. Both layouts live in one inflated view and are switched by visibility. A
 * MarketItemHolder kept in the view's tag saves repeated lookups, and card clicks go to
 * MarketItemClickListener with the item's list.
 */
package com.melvadex.topelevens.market;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import java.util.ArrayList;

public class MarketTitle$marketAdapter extends BaseAdapter {
	final MarketTitle title;
	ArrayList items;

	/**
	 * Swaps the backing list without notifying the grid; the caller must call
	 * notifyDataSetChanged, as MarketTitle.setitemlist does.
	 */
	public void setList(ArrayList l) {
		items = l;
	}

	public MarketTitle$marketAdapter(MarketTitle mt) {
		title = mt;

	}

	// One extra cell for the "more items" footer until the list has ended
	public int getCount() {
		// Before the first setList, the grid has no cells.
		if (items != null) {
			if (MarketTitle.listEnd)
				return items.size();
			return items.size() + 1;
		} else
			return 0;
	}

	public Object getItem(int position) {
		return null;

	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup v) {
		View tempView = convertView;
		MarketItemHolder holder = new MarketItemHolder(title);
		if (tempView == null) {
			LayoutInflater li = (LayoutInflater) MarketTitle.activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			tempView = li.inflate(R.layout.ads_market_title_list_item,
					null);
			holder = new MarketItemHolder(title);

			holder.title = (TextView) tempView
					.findViewById(R.id.market_grid_items_title);
			holder.priceUnit = (TextView) tempView
					.findViewById(R.id.ads_market_grid_items_price_unit);
			holder.priceVal = (TextView) tempView
					.findViewById(R.id.ads_market_grid_items_price_value);
			holder.imageView = (ImageView) tempView
					.findViewById(R.id.ads_market_grid_image);
			holder.seeMore = (TextView) tempView
					.findViewById(R.id.ads_market_title_footer_text);

			tempView.setTag(holder);
		} else {
			holder = (MarketItemHolder) tempView.getTag();
		}
		// With 10 items and listEnd false there are 11 cells: positions 0 to 9 are cards, and
		// position 10, equal to items.size(), is the footer.
		if (position != items.size()) {
			ArrayList item2 = (ArrayList) items.get(position);
			((ViewGroup) tempView
					.findViewById(R.id.ads_market_title_list_item_layout))
					.setVisibility(View.VISIBLE);
			((ViewGroup) tempView
					.findViewById(R.id.ads_market_title_footer_layout))
					.setVisibility(View.GONE);

			// Item entries are lists: index 1 is the title, 2 the image URL and 3 the price text.
			GlobalInfo.setTextAndFont(holder.title,
					(String) item2.get(1));

			holder.priceVal.setText((CharSequence) item2.get(3));
			GlobalInfo.setTextAndFont(holder.priceUnit, " تومان ");

			title.imageDownloader.download(
					(String) item2
							.get(2), holder.imageView, title.address);

			holder.title.setBackgroundColor(Color.rgb(30, 30, 30));
			holder.priceUnit.setBackgroundColor(Color.rgb(255, 192, 0));

			LinearLayout floader = ((LinearLayout) tempView
					.findViewById(R.id.ads_market_title_list_item_layout));

			floader.setOnClickListener(new MarketItemClickListener(this,floader,item2));
		} else {
			((ViewGroup) tempView
					.findViewById(R.id.ads_market_title_list_item_layout))
					.setVisibility(View.GONE);
			((ViewGroup) tempView
					.findViewById(R.id.ads_market_title_footer_layout))
					.setVisibility(View.VISIBLE);
			// When the list has ended, both halves are hidden, leaving an empty cell.
			if (MarketTitle.listEnd) {
				((ViewGroup) tempView
						.findViewById(R.id.ads_market_title_list_item_layout))
						.setVisibility(View.GONE);
				((ViewGroup) tempView
						.findViewById(R.id.ads_market_title_footer_layout))
						.setVisibility(View.GONE);
			}
			GlobalInfo.setTextAndFont(holder.seeMore, "محصولات بیشتر");
			// The whole cell, not just the footer layout, triggers loading more items.
			tempView.setOnClickListener(new LoadMoreItemsListener(this));

		}
		return tempView;
	}

}
