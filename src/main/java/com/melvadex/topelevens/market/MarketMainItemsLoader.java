/*
 * Loads the first page of market items for the MarketMain screen and hands them to a MarketTitle.
 * Each JSON item becomes a six-string row (id, title, thumbnail, price, star, special) appended to
 * the static MarketMain.itemlist. The last item's id becomes MarketMain.lastItemId. A MarketTitle
 * is created only when MarketMain.marketTitle is null; in either case, setitemlist then gives it
 * the list, the cursor and the main screen's sort.
 */
package com.melvadex.topelevens.market;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.server.broadcast$getMarketItems;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MarketMainItemsLoader extends broadcast$getMarketItems {

	final MarketMain mainScreen;
	
	MarketMainItemsLoader(MarketMain marketMain){
		mainScreen = marketMain;
	}
	
    protected void addItems(JSONArray jsonArray) {
		jsonArray.length();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                mainScreen.itemId = jsonObject.getString("pk");
                JSONObject fields = jsonObject.getJSONObject("fields");
                mainScreen.itemTitle = fields.getString("itemTitle");
                mainScreen.itemThumb = fields.getString("itemThumb");
                mainScreen.itemStar = fields.getString("itemStar");
                mainScreen.itemPrice = fields.getString("itemCost");
                mainScreen.itemSpecial = fields.getString("itemSpecial");

                // This is overwritten for each item, so it ends as the last item's id, which is
                // passed on as the title's cursor.
                MarketMain.lastItemId = mainScreen.itemId;

                ArrayList<String> itemdetail = new ArrayList<String>();
                itemdetail.add(mainScreen.itemId);
                itemdetail.add(mainScreen.itemTitle);
                itemdetail.add(mainScreen.itemThumb);
                itemdetail.add(mainScreen.itemPrice);
                itemdetail.add(mainScreen.itemStar);
                itemdetail.add(mainScreen.itemSpecial);

                MarketMain.itemlist.add(itemdetail);
            }
            // This is the same cut the title-screen tasks use: a page of 0 or 1 item sets
            // MarketTitle.listEnd.
            if(jsonArray.length() <= 1){
            	MarketTitle.listEnd = true;
            }
            // MarketMain has made this visit's MarketTitle; the load replaces its list, cursor
            // and sort.
            if(MarketMain.marketTitle == null) MarketMain.marketTitle = new MarketTitle(MarketMain.mViewPager, MainActivity.act, MarketMain.lastItemId);
            // A JSONException skips this call, so a malformed page never reaches the MarketTitle.
            MarketMain.marketTitle.setitemlist(MarketMain.itemlist, MarketMain.lastItemId, mainScreen.itemSort);
            
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPostExecute(JSONArray jsonArray) {
        addItems(jsonArray);
    }
}
