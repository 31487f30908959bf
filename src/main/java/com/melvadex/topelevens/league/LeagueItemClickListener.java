/*
 * Opens a league's page when a league row is clicked, using the league id stored in the row's
 * holder.
 */
package com.melvadex.topelevens.league;

import android.view.View;

import com.melvadex.topelevens.MainActivity;

class LeagueItemClickListener implements View.OnClickListener{
		
		LeagueItemClickListener() {
			
		}
		@Override
		public void onClick(View v) {
			// The tag is the LeagueItemHolder that the list adapter's getView attaches, with
			// teamId set to the league id.
			LeagueItemHolder holder = (LeagueItemHolder) v.getTag();
			// The constructor itself pushes the page, builds the view pager and starts the
			// request, so the reference is never used.
			LeagueMain newlm = new LeagueMain(
					(MainActivity) MainActivity.act,holder.teamId);
			
		}
	}
