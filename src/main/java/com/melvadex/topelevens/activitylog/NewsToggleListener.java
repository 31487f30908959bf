/*
 * Flips the news checkbox held statically by ActivityLogSettings when its row is tapped.
 */
package com.melvadex.topelevens.activitylog;

import android.view.View;
import android.view.View.OnClickListener;

class NewsToggleListener implements OnClickListener{

	@Override
	public void onClick(View v) {
		ActivityLogSettings.newsCheck.setChecked(!ActivityLogSettings.newsCheck.isChecked());
	}

}
