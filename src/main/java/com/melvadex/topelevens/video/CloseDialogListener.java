/*
 * Click handler that dismisses the static VideoDetail.dialog, whatever view was clicked.
 */
package com.melvadex.topelevens.video;

import android.view.View;

class CloseDialogListener implements View.OnClickListener {
	final VideoDetail d;

	CloseDialogListener(VideoDetail videoDetail) {
		d=videoDetail;
	}

	@Override
	public void onClick(View v) {
		VideoDetail.dialog.dismiss();

	}
}
