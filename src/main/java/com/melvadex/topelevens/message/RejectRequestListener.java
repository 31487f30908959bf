/*
 * Click handler for rejecting a friend request: it starts a FriendRequest$friendRequestResponde
 * task on the parallel pool with the stored user id and the action string "reject".
 */
package com.melvadex.topelevens.message;

import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class RejectRequestListener implements View.OnClickListener {
	private final String userId;

	RejectRequestListener(String userId) {
		this.userId = userId;
	}

	@Override
	public void onClick(View view) {
		ParallelAsyncTask.setPoolExecutor(new FriendRequest$friendRequestResponde(),
				userId, "reject");
	}
}
