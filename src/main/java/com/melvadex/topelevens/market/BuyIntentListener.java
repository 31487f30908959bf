/*
 * Opens BuyActivity for the item shown in a MarketDetail. Its image URL, id, price and title go in
 * as string extras under the keys "Url", "id", "price" and "title".
 */
package com.melvadex.topelevens.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melvadex.topelevens.MainActivity;

class BuyIntentListener implements View.OnClickListener {

	final MarketDetail detail;
	BuyIntentListener(MarketDetail detail){
		this.detail = detail;
	}
	
	@Override
	public void onClick(View v) {
    	Intent i = new Intent(MainActivity.act, BuyActivity.class);
    	Bundle extras = new Bundle();
    	extras.putString("Url", detail.itemImage);
    	extras.putString("id", detail.itemId);
    	extras.putString("price", detail.itemPrice);
    	// The title comes from the static MarketDetail.item_title, so it holds whatever value that
    	// field was last given, not a value tied to this detail instance.
    	extras.putString("title", MarketDetail.item_title);
		i.putExtras(extras);
    	MainActivity.act.startActivity(i);
	}

}
