/*
 * Click handler on a comment row that, once LoginFilter.filter() returns true, has the adapter's
 * VideoDetail open the report dialog for the clicked view.
 */
package com.melvadex.topelevens.video;

import android.view.View;

import com.melvadex.topelevens.login.LoginFilter;

class ReportClickListener implements View.OnClickListener {
	final VideoDetail$commentAdapter adapter;

	ReportClickListener(VideoDetail$commentAdapter videoDetail$commentAdapter) {
		adapter = videoDetail$commentAdapter;
	}

	@Override
	public void onClick(View v) {

		if (LoginFilter.filter()) {

			adapter.detail.reportDialog(v);
		}

	}
}
