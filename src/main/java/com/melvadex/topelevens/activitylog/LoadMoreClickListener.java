/*
 * Requests the next feed page with only ActivityLog.lastId as argument, so the new task appends
 * posts after the last one already shown.
 */
package com.melvadex.topelevens.activitylog;

import android.view.View;
import android.view.View.OnClickListener;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class LoadMoreClickListener implements OnClickListener{
	final ActivityLog activityLog;

	LoadMoreClickListener(ActivityLog aLog2) {
		activityLog = aLog2;
	}

	@Override
	public void onClick(View v) {
		ParallelAsyncTask.setPoolExecutor(new ActivityLog.getActivityLog(activityLog),ActivityLog.lastId);
	}
}
