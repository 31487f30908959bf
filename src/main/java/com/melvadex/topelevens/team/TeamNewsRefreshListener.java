/*
 * On click, starts a news request that sends the current size of the shared news list as a string,
 * together with the team id, the league flag and the hash; any failure to launch is only printed.
 */
package com.melvadex.topelevens.team;

import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class TeamNewsRefreshListener implements
		View.OnClickListener {

	final TeamNewsTitle mytitle;

	TeamNewsRefreshListener(TeamNewsTitle
			                        title) {
		mytitle=title;
	}

	@Override
	public void onClick(View
			                    v) {


		try {

			ParallelAsyncTask.setPoolExecutor(new TeamNewsListTask(mytitle),
					String.valueOf(TeamNewsTitle.newslist.size()), String.valueOf(TeamNewsTitle.teamId), mytitle.leagueFlag, mytitle.hash);
		} catch (Exception e) {e.printStackTrace();
		}

	}
}
