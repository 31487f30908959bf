/*
 * Sends the click report for one ad. Once the report returns, the ad view is hidden whatever the
 * Boolean result is, so it cannot be tapped again.
 */
package com.melvadex.topelevens.purchase;

import android.view.View;

import com.melvadex.topelevens.server.broadcast$setPurchaseClickAd;

public class PurchaseAdItem$setClick extends broadcast$setPurchaseClickAd {
	
	final PurchaseAdItem adItem;
	
	public PurchaseAdItem$setClick(PurchaseAdItem item) {
		super();
		adItem=item;
	}
	protected void onPostExecute(Boolean result)
	{
		adItem.setVisibility(View.GONE);
	}
}
