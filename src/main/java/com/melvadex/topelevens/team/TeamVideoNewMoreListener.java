/*
 * After TeamVideoSortNewListener is chosen, a click sends the shared list's size, the title's
 * current lastvideoSortType and its hash to a new header task, and any launch error is printed.
 */
package com.melvadex.topelevens.team;

import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class TeamVideoNewMoreListener implements
		View.OnClickListener {

	final TeamVideoSortNewListener parent;

	TeamVideoNewMoreListener(TeamVideoSortNewListener parent) {
		this.parent = parent;
	}
	@Override
	public void onClick(View
			                    v) {
		try {

			ParallelAsyncTask.setPoolExecutor(new TeamVideoHeaderTask(parent.mytitle), String.valueOf(TeamVideoTitle.videolist.size()),
					parent.mytitle.lastvideoSortType, parent.mytitle.hash);
		} catch (Exception e) {e.printStackTrace();
		}
	}
}
