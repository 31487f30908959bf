/*
 * Toggles following the shown team, but only for a user who passes the login filter. It swaps the
 * favorite icon, adjusts the fan count that TeamMain shows, and flips the shared static isFavorite
 * flag. It then sends the team id and the new state in a pooled task.
 */
package com.melvadex.topelevens.team;

import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.login.LoginFilter;
import com.melvadex.topelevens.util.ParallelAsyncTask;

class TeamFollowClickListener implements View.OnClickListener {

	@Override
	public void onClick(View arg0) {
		if (LoginFilter.filter()) {

			if (TeamMain.isFavorite)// un follow button
				TeamMain.favoriteButton.setImageDrawable(MainActivity.act
						.getResources().getDrawable(
								R.drawable.ic_favorite_off));
			else
				// follow button
				TeamMain.favoriteButton.setImageDrawable(MainActivity.act
						.getResources().getDrawable(
								R.drawable.ic_favorite_on));

			if (TeamMain.isFavorite)
				TeamMain.fanCount--;
			else
				TeamMain.fanCount++;
			TeamMain.fanCountText.setText("( " + TeamMain.fanCount + " )");

			// The flag is flipped before the task is built, so the task receives the new state.
			// For example, a user who starts following sends "true".
			TeamMain.isFavorite = !TeamMain.isFavorite;
			ParallelAsyncTask.setPoolExecutor(new TeamMain$followTeam(),
					String.valueOf(TeamMain.globalTeamId), String.valueOf( TeamMain.isFavorite ));

		}
	}
}
