/*
 * Shows the waiting dialog and starts its spin animation, but only if exactly one request is still
 * outstanding when the delayed message arrives.
 */
package com.melvadex.topelevens.dialog;

import android.os.Handler;
import android.os.Message;

class WaitingHandler extends Handler{
	@Override
	public void handleMessage(Message msg) {
		if(MyWaitingDialog.counter == 1){
			MyWaitingDialog.dialog.show();
			MyWaitingDialog.animationView.startAnimation(MyWaitingDialog.animation);
		}
	}
}
