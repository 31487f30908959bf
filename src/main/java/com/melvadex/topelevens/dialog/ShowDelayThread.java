/*
 * Background thread that waits about 500 ms, then sends an empty message to
 * MyWaitingDialog.showHandler, so the decision to show is made on the handler's thread.
 */
package com.melvadex.topelevens.dialog;

import android.os.Message;

class ShowDelayThread extends Thread {
	public void run(){
		try {
			sleep(500);
	        Message message = MyWaitingDialog.showHandler.obtainMessage();
	        MyWaitingDialog.showHandler.sendMessage(message);
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
	}
}
