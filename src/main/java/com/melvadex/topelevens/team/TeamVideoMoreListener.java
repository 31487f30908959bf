/*
 * Loads more team videos on click by sending the shared list's current size with the team id, the
 * league flag and the hash. Unlike the sort-based loaders, it passes no sort type.
 */
package com.melvadex.topelevens.team;

import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class TeamVideoMoreListener implements View.OnClickListener {

	final TeamVideoTitle mytitle;

	TeamVideoMoreListener(TeamVideoTitle title) {
		this.mytitle = title;
	}

	@Override
	public void onClick(View v) {

		try {

			ParallelAsyncTask.setPoolExecutor(new TeamVideoHeaderTask(mytitle), String.valueOf(TeamVideoTitle.videolist.size()),
					String.valueOf(mytitle.teamId), mytitle.leagueFlag, mytitle.hash);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
