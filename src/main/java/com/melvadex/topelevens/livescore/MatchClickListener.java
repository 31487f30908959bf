/*
 * Opens the match page for a match row on click, first cancelling and clearing the shared
 * live-score refresh timer.
 */
package com.melvadex.topelevens.livescore;

import android.view.View;

import com.melvadex.topelevens.util.PageManager;

import java.util.ArrayList;

class MatchClickListener implements View.OnClickListener {

    final LiveScoreExpandibleAdapter adapter;
    private final ArrayList matchRow;

    MatchClickListener(LiveScoreExpandibleAdapter adapter, ArrayList matchRow ){
        this.adapter = adapter;
        this.matchRow = matchRow;
    }

    @Override
    public void onClick(View v) {
        //open the match page
        if (LiveScoreExpandableListView.refreshTimer != null) {
            LiveScoreExpandableListView.refreshTimer.cancel();
            LiveScoreExpandableListView.refreshTimer = null;
        }
        // Element 4 of a match row is matchId, per MatchLoadTask's row layout; it has to parse as
        // an int.
        PageManager.showMatch(Integer.valueOf((String) matchRow.get(4)));
    }
}
