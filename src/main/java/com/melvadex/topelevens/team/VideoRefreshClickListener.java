/*
 * Uses the TeamVideoTitle held by the parent sort listener, so the fetched page goes to that
 * title's setResult, which appends the rows.
 */
package com.melvadex.topelevens.team;

import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

/**
 * Requests videos starting at the current list size with the current sort type.
 */
class VideoRefreshClickListener implements View.OnClickListener {

	final TeamVideoSortPopularListener parent;	

	VideoRefreshClickListener( final TeamVideoSortPopularListener parentAdapter ) {
		this.parent = parentAdapter;
	}
	
	@Override
	public void onClick(View view) {
		try {
			final TeamVideoHeaderTask getVideoHeaderTask 
				= new TeamVideoHeaderTask( parent.mytitle );
			// The arguments are the offset, the sort type and the hash. Any exception while
			// building or starting the task is printed, and the click does nothing further.
			ParallelAsyncTask.setPoolExecutor( getVideoHeaderTask,
				String.valueOf( TeamVideoTitle.videolist.size() ),
				parent.mytitle.lastvideoSortType, parent.mytitle.hash );
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
