package com.melvadex.topelevens;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Runs on every broadcast this receiver gets and opens the system downloads list, whatever the
 * intent carries.
 */
public class DownloadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent viewDownloadsIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
        // A receiver's context is not an Activity, so starting an activity from it needs NEW_TASK
        // or Android throws.
        viewDownloadsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(viewDownloadsIntent);
    }
}
