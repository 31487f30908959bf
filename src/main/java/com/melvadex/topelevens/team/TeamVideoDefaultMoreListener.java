/*
 * On click, starts a video header request with the shared video list's current size, the title's
 * current lastvideoSortType and its hash, and prints any launch error.
 */
package com.melvadex.topelevens.team;

import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class TeamVideoDefaultMoreListener implements
		View.OnClickListener {

	final TeamVideoSortDefaultListener parent;

	TeamVideoDefaultMoreListener(TeamVideoSortDefaultListener parent) {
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
