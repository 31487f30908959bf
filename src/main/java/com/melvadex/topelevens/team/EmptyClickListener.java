/*
 * A click listener that does nothing when clicked, so a view can take clicks without triggering
 * any action.
 */
package com.melvadex.topelevens.team;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

		final TeamMatchesExpandibleAdapter adapter;

		EmptyClickListener(final TeamMatchesExpandibleAdapter parentAdapter) {
			this.adapter = parentAdapter;
		}

		@Override
		public void onClick(final View v) {
			// pass
		}
	}
