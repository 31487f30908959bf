/*
 * Click handler that opens the profile page for the stored user id; Integer.valueOf throws
 * NumberFormatException if the id is not a number.
 */
package com.melvadex.topelevens.message;

import android.view.View;

import com.melvadex.topelevens.util.PageManager;

class ShowProfileListener implements View.OnClickListener {
	private final String userId;

	ShowProfileListener(final String userId) {
		this.userId = userId;
	}

	@Override
	public void onClick(View view) {
		PageManager.showProfile(Integer.valueOf(userId));
	}
}
