/*
 * Handler that, on any message, starts MessageList$messageListTask on the parallel pool and passes
 * it the last stored message id from the local database.
 */
package com.melvadex.topelevens.message;

import android.os.Handler;
import android.os.Message;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.util.ParallelAsyncTask;

class FetchMessagesHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		ParallelAsyncTask.setPoolExecutor(new MessageList$messageListTask(),
				MainActivity.mDbUser.getLastMessageId());
	}
}
