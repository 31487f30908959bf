package com.melvadex.topelevens.util;

import android.os.AsyncTask;
import android.os.Build;

/**
 * Starts an AsyncTask on the shared thread pool, so that the app's many server tasks run side by
 * side instead of one after another on the serial executor.
 */
public class ParallelAsyncTask {

	@SafeVarargs
	public static <P> void setPoolExecutor(AsyncTask<P, ?, ?> task, P... params) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
		else
			task.execute(params);
	}
}
