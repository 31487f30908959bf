/*
 * Timer task that, on each firing, marks a refresh as pending and posts an empty message to the
 * owning view's refreshHandler, so it is handled on that handler's thread instead.
 */
package com.melvadex.topelevens.livescore;

import android.os.Message;

import java.util.TimerTask;

public class LiveScoreExpandableListView$refreshTask extends TimerTask {

    public LiveScoreExpandableListView$refreshTask(LiveScoreExpandableListView view) {
        owner = view;
    }

    @Override
    public void run() {
        LiveScoreExpandableListView.refreshPending = true;
        Message msg = owner.refreshHandler.obtainMessage();
        owner.refreshHandler.sendMessage(msg);

    }
	final LiveScoreExpandableListView owner;
}
