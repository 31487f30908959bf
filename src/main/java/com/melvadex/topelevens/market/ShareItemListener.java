/*
 * Shares the current item through GlobalInfo.sharewithimage, passing its title, its content and
 * the file name of its image.
 */
package com.melvadex.topelevens.market;

import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

class ShareItemListener implements View.OnClickListener {

	final MarketDetail detail;
	
	ShareItemListener(MarketDetail detail){
		this.detail = detail;
	}
	
	@Override
	public void onClick(View v) {
    	String urlImage = detail.itemImage;
    	// Only the part after the last slash is kept; for example, "a/b/c.jpg" gives "c.jpg". A
    	// URL without slashes is passed whole.
    	String[] cuttedUrl = urlImage.split("/");
		GlobalInfo.sharewithimage(MainActivity.act,MarketDetail.item_title, detail.itemContent, cuttedUrl[cuttedUrl.length-1]);
	}

}
