/*
 * Every message, whatever its content, starts a MatchLoadTask for the list with the arguments
 * "today" and an empty string.
 */
package com.melvadex.topelevens.livescore;

import android.os.Handler;
import android.os.Message;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class TodayRefreshHandler extends Handler {
	final LiveScoreExpandableListView listView;
	TodayRefreshHandler(LiveScoreExpandableListView listView) {
		this.listView = listView;
	}
	
	@Override
    public void handleMessage(Message msg){
		ParallelAsyncTask.setPoolExecutor(new MatchLoadTask(listView), "today", "" );
    } 
};
