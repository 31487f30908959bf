/*
 * Flips the comment checkbox held statically by ActivityLogSettings when its row is tapped.
 */
package com.melvadex.topelevens.activitylog;

import android.view.View;
import android.view.View.OnClickListener;

class CommentToggleListener implements OnClickListener{

	@Override
	public void onClick(View v) {
		ActivityLogSettings.commentCheck.setChecked(!ActivityLogSettings.commentCheck.isChecked());
	}

}
