/*
 * Starts the redirect request for one plan when its row is tapped. It sends the fixed string
 * "hash", the plan id at this row's index in purchase.planIds, and the stored user id.
 */
package com.melvadex.topelevens.purchase;

import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class PurchaseItemClickListener implements View.OnClickListener
{
	final purchase$getPurchaseList listOwner;
	private final int index;
	
	PurchaseItemClickListener(purchase$getPurchaseList list, int index) {
		listOwner=list;
		this.index=index;
	}
	
	@Override
	public void onClick(View arg0)
	{
		ParallelAsyncTask.setPoolExecutor(new purchase$redirect(),
				"hash", purchase.planIds[index], purchase.userId);
		
	}
}
