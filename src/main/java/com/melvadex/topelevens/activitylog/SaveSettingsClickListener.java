/*
 * Stores the four checkbox states in the order news, video, result, comment, closes the settings
 * dialog and then refreshes the current page.
 */
package com.melvadex.topelevens.activitylog;

import android.view.View;
import android.view.View.OnClickListener;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.util.PageManager;

class SaveSettingsClickListener implements OnClickListener{

	@Override
	public void onClick(View v) {
		MainActivity.mDbUser.setActivityLogSettings(ActivityLogSettings.newsCheck.isChecked(), ActivityLogSettings.videoCheck.isChecked(), ActivityLogSettings.resultCheck.isChecked(), ActivityLogSettings.commentCheck.isChecked());
		ActivityLogSettings.dialog.dismiss();
		PageManager.refreshCUrrentPage();
		
	}

}
