/*
 * Opens the feed settings dialog when the header's settings icon is tapped.
 */
package com.melvadex.topelevens.activitylog;

import android.view.View;
import android.view.View.OnClickListener;

class SettingsClickListener implements OnClickListener{
	final ActivityLog activityLog;

	SettingsClickListener(ActivityLog activityLog) {
		this.activityLog = activityLog;
	}

	@Override
	public void onClick(View v) {
		ActivityLogSettings.showSettingsDialog();		
	}
}
