/*
 * Shows one shared, non-cancelable full-screen waiting dialog with a spinning image, counting
 * nested requests. init must run before show, which displays it and locks orientation only on the
 * first pending call; dismiss closes it and restores sensor orientation once the count returns to
 * zero. Failures while showing or closing are silently ignored.
 */
package com.melvadex.topelevens.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;

public class MyWaitingDialogSolid {
	static Dialog dialog;
	static ImageView imageView;
	// Number of pending show() calls; the dialog closes when it drops back to zero.
	static int showCount = 0;

	public static void dismiss() {
		showCount--;

		// Extra dismiss calls clamp at zero: 0 becomes -1, then 0, so the close runs again.
		if (showCount < 0) {
			showCount = 0;
		}

		if (showCount == 0) {
			try {
				MainActivity.act
						.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				dialog.dismiss();
			} catch (Exception e) {
			}
		}

	}

	public static void forceDismiss() {
		showCount = 0;

		if (showCount == 0) {
			try {
				MainActivity.act
						.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				dialog.dismiss();
			} catch (Exception e) {
			}
		}

	}

	public static void init(Context context) {
		dialog = new Dialog(MainActivity.act, android.R.style.Theme_Black_NoTitleBar);
		dialog.setContentView(R.layout.preloader_solid);
		dialog.setCancelable(false);

		imageView = (ImageView) dialog.findViewById(R.id.preloadImage);
		imageView.setDrawingCacheEnabled(true);

	}
	public static void show() {
		showCount++;
		// A second show while the dialog is open only raises the count to 2, so two dismiss calls
		// are needed to close it.
		if (showCount == 1) {
			try {
				MainActivity.act
						.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
				imageView.clearAnimation();
				imageView.startAnimation(AnimationUtils.loadAnimation(
						MainActivity.act, R.anim.rotate_constant_fast));
				dialog.show();
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Lowers the count like dismiss but never closes the dialog, even when the count reaches zero.
	 */
	public static void reduceCounter() {
		showCount--;
		if (showCount < 0){
			showCount = 0;
		}
		
	}

}
