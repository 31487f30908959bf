/*
 * Toggles liking the shown team, but only for a user who passes the login filter. It swaps the
 * like icon, adjusts the star count that TeamMain shows, and flips the shared static liked flag.
 * It then sends the team id and the new state in a pooled task.
 */
package com.melvadex.topelevens.team;

import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.login.LoginFilter;
import com.melvadex.topelevens.util.ParallelAsyncTask;

class TeamLikeClickListener implements View.OnClickListener {

	@Override
	public void onClick(View arg0) {
		if (LoginFilter.filter()) {

			if (TeamMain.liked)// dislike button
				TeamMain.likeButton.setImageDrawable(MainActivity.act
						.getResources().getDrawable(
								R.drawable.ic_like_border));
			else
				// like button
				TeamMain.likeButton.setImageDrawable(MainActivity.act
						.getResources().getDrawable(
								R.drawable.ic_like));

			if (TeamMain.liked)
				TeamMain.starNo--;
			else
				TeamMain.starNo++;
			TeamMain.starCountText.setText("( " + TeamMain.starNo + " )");

			// The flag is flipped before the task is built, so liking sends "true" and unliking
			// sends "false".
			TeamMain.liked = !TeamMain.liked;
			ParallelAsyncTask.setPoolExecutor(new TeamMain$LikeTeam(),
					String.valueOf(TeamMain.globalTeamId), String.valueOf( TeamMain.liked ));
		}
	}
}
