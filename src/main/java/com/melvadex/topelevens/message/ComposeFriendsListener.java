/*
 * Click handler that starts a MessageCompose$getFriends task for the held compose screen on the
 * parallel pool, with no extra arguments.
 */
package com.melvadex.topelevens.message;

import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class ComposeFriendsListener implements View.OnClickListener {
	final MessageCompose compose;

	ComposeFriendsListener(MessageCompose compose) {
		this.compose = compose;
	}

	@Override
	public void onClick(View v) {
		ParallelAsyncTask.setPoolExecutor(new MessageCompose$getFriends(compose));
	}
}
