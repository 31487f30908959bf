/*
 * Refills the static MarketTitle.itemlist from the broadcast$getMarketItems response after a tab
 * change has cleared it. Each item becomes a six-string row: id, title, thumbnail, price, star,
 * special. The last id becomes lastItemId, and a page of fewer than two items sets listEnd. The
 * adapter is notified at the end whether or not parsing succeeded.
 */
package com.melvadex.topelevens.market;

import com.melvadex.topelevens.server.broadcast$getMarketItems;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RefreshItemsTask extends broadcast$getMarketItems {

	final MarketTitle title;
	
	RefreshItemsTask(MarketTitle marketTitle){
		this.title = marketTitle;
	}
	
    protected void addItems(JSONArray jsonArray) {
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                title.itemId = jsonObject.getString("pk");
                JSONObject fields = jsonObject.getJSONObject("fields");
                MarketTitle.itemlist.size();
                title.itemTitle = fields.getString("itemTitle");
                title.itemThumb = fields.getString("itemThumb");
                title.itemStar = fields.getString("itemStar");
                title.itemPrice = fields.getString("itemCost");
                title.itemSpecial = fields.getString("itemSpecial");
                
                // This is overwritten for each item, so it ends as the last row's id.
                title.lastItemId = title.itemId;

            	title.itemdetail = new ArrayList<String>();
                title.itemdetail.add(title.itemId);
                title.itemdetail.add(title.itemTitle);
                title.itemdetail.add(title.itemThumb);
                title.itemdetail.add(title.itemPrice);
                title.itemdetail.add(title.itemStar);
                title.itemdetail.add(title.itemSpecial);

                MarketTitle.itemlist.add(title.itemdetail);
            }
            // Unlike in LoadMoreItemsTask, this check is inside the try, so a JSONException skips
            // it and listEnd stays false.
            if(jsonArray.length() < 2){
            	MarketTitle.listEnd = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This sits outside the try, so rows added before a parse failure are still shown.
        title.adapter.notifyDataSetChanged();

    }

    @Override
    protected void onPostExecute(JSONArray jsonArray) {
        addItems(jsonArray);
    }
}
