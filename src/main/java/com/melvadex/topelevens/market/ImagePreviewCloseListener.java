/*
 * Closes the full-screen image preview dialog when the preview image itself is tapped. The dialog
 * and the opening ImagePreviewListener are handed in together.
 */
package com.melvadex.topelevens.market;

import android.app.Dialog;
import android.view.View;

class ImagePreviewCloseListener implements View.OnClickListener {

	final ImagePreviewListener previewListener;
	final private Dialog dialog;
	
	ImagePreviewCloseListener(ImagePreviewListener previewListener, Dialog dialog){
		this.previewListener = previewListener;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
