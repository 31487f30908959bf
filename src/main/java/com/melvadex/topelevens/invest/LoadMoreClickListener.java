/*
 * Clicking the list footer starts another getInvests fetch on the parallel pool, passing the
 * adapter's current row count as the offset string.
 */
package com.melvadex.topelevens.invest;

import android.view.View;
import android.view.View.OnClickListener;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class LoadMoreClickListener implements OnClickListener {

	final MyInvests myInvests;

	LoadMoreClickListener(MyInvests myInvests) {
		super();
		this.myInvests = myInvests;
	}

	@Override
	public void onClick(View v) {
		ParallelAsyncTask.setPoolExecutor(myInvests.new getInvests(),
				MyInvests.adapter.getCount() + "");

	}

}
