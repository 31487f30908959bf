/*
 * Flips the result checkbox held statically by ActivityLogSettings when its row is tapped.
 */
package com.melvadex.topelevens.activitylog;

import android.view.View;
import android.view.View.OnClickListener;

class ResultToggleListener implements OnClickListener{

	@Override
	public void onClick(View v) {
		ActivityLogSettings.resultCheck.setChecked(!ActivityLogSettings.resultCheck.isChecked());
	}

}
