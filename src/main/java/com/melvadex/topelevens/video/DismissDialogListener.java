/*
 * Click handler that dismisses the static VideoDetail.dialog; the parameter is the clicked view,
 * not the dialog.
 */
package com.melvadex.topelevens.video;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final VideoDetail d;

	DismissDialogListener(VideoDetail videoDetail) {
		d=videoDetail;
	}

	@Override
	public void onClick(View dialog) {
		VideoDetail.dialog.dismiss();

	}

}
