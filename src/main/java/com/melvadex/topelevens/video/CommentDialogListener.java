/*
 * Click handler that, once LoginFilter.filter() returns true, opens the comment dialog through
 * VideoDetail and tints the clicked view green.
 */
package com.melvadex.topelevens.video;

import android.graphics.Color;
import android.view.View;

import com.melvadex.topelevens.login.LoginFilter;

class CommentDialogListener implements View.OnClickListener {
	final VideoDetail d;

	CommentDialogListener(VideoDetail videoDetail) {
		d=videoDetail;
	}

	@Override
	public void onClick(View v) {
		if (LoginFilter.filter()) {
			d.commentDialog(v);
			v.setBackgroundColor(Color.argb(255, 131, 186 ,31));
			
		}

	}
}
