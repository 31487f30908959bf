/*
 * Flips the video checkbox held statically by ActivityLogSettings when its row is tapped.
 */
package com.melvadex.topelevens.activitylog;

import android.view.View;
import android.view.View.OnClickListener;

class VideoToggleListener implements OnClickListener{

	@Override
	public void onClick(View v) {
		ActivityLogSettings.videoCheck.setChecked(!ActivityLogSettings.videoCheck.isChecked());
	}

}
