/*
 * Footer click that starts a Friends$MoreSearchFriends task for the same search text. It passes
 * the adapter's current row count as a string; for example, 20 rows gives "20".
 */
package com.melvadex.topelevens.friends;

import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class LoadMoreSearchClickListener implements View.OnClickListener {
	private final String searchText;

	LoadMoreSearchClickListener(String searchText) {
		this.searchText = searchText;
	}

	@Override
	public void onClick(View v) {
		ParallelAsyncTask.setPoolExecutor(new Friends$MoreSearchFriends(), searchText,
				Friends.adapter.getCount() + "");
	}
}
