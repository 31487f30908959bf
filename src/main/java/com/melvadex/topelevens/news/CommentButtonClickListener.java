/*
 * Opens the comment dialog only when the login check passes, then tints the pressed view green;
 * when the check fails the click does nothing.
 */
package com.melvadex.topelevens.news;

import android.graphics.Color;
import android.view.View;

import com.melvadex.topelevens.login.LoginFilter;

class CommentButtonClickListener implements View.OnClickListener {
	final NewsDetail detail;

	CommentButtonClickListener(NewsDetail news) {
		super();
		detail = news;
	}

	public void onClick(View v) {
		if (LoginFilter.filter()) {
			detail.commentDialog(v);
			v.setBackgroundColor(Color.argb(255, 131, 186, 31));
		}
		return;
	}
}
