/*
 * Appends one page of market items to the static MarketTitle.itemlist after the
 * broadcast$getMarketItems request returns. Each JSON item becomes a six-string row in a fixed
 * order: id, title, thumbnail, price, star, special. MarketItemClickListener reads these rows by
 * index. The last item's id becomes lastItemId, a short page sets listEnd, and then the adapter is
 * told to redraw.
 */
package com.melvadex.topelevens.market;

import com.melvadex.topelevens.server.broadcast$getMarketItems;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadMoreItemsTask extends broadcast$getMarketItems {
	final MarketTitle marketTitle;

	LoadMoreItemsTask(MarketTitle marketTitle){
		this.marketTitle = marketTitle;
	}
	
    protected void addItems(JSONArray jsonArray) {
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Values are staged in MarketTitle's fields first, so after the loop those fields
                // hold the last item's values.
                marketTitle.itemId = jsonObject.getString("pk");
                JSONObject fields = jsonObject.getJSONObject("fields");
                marketTitle.itemTitle = fields.getString("itemTitle");
                marketTitle.itemThumb = fields.getString("itemThumb");
                marketTitle.itemStar = fields.getString("itemStar");
                marketTitle.itemPrice = fields.getString("itemCost");
                marketTitle.itemSpecial = fields.getString("itemSpecial");

                // This is overwritten for each item, so it ends as the last item's id.
                marketTitle.lastItemId = marketTitle.itemId;

                // A new row is created for each item; reusing one list would make every row share
                // the same values.
                marketTitle.itemdetail = new ArrayList<>();
                marketTitle.itemdetail.add(marketTitle.itemId);
                marketTitle.itemdetail.add(marketTitle.itemTitle);
                marketTitle.itemdetail.add(marketTitle.itemThumb);
                marketTitle.itemdetail.add(marketTitle.itemPrice);
                marketTitle.itemdetail.add(marketTitle.itemStar);
                marketTitle.itemdetail.add(marketTitle.itemSpecial);

                MarketTitle.itemlist.add(marketTitle.itemdetail);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // fewer than two items means there is nothing more to load
        if(jsonArray.length() < 2){
        	MarketTitle.listEnd = true;
        }
        // This runs even when parsing failed, so rows added before the failure still appear.
        marketTitle.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPostExecute(JSONArray jsonArray) {
        addItems(jsonArray);
    }
}
