/*
 * Click listener whose handler does nothing, so a view given this listener reacts to clicks
 * without any effect.
 */
package com.melvadex.topelevens.team;

import android.view.View;

class TeamNoOpClickListener implements View.OnClickListener {

	final TeamTableExpandibleAdapter adapter;

	TeamNoOpClickListener(TeamTableExpandibleAdapter
			                      adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(
			View view) {
	}
}
