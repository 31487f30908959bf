/*
 * On click, dismisses the one static dialog shared through NewsDetail, just as the cancel listener
 * does.
 */
package com.melvadex.topelevens.news;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
	final NewsDetail detail;

	CloseDialogClickListener(NewsDetail news) {
		super();
		detail = news;
	}

	public void onClick(View v) {
		NewsDetail.dialog.dismiss();
	}
}
