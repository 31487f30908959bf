/*
 * Opens the league page for a league row on click, after stopping the live-score refresh timer.
 */
package com.melvadex.topelevens.livescore;

import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.league.LeagueMain;

import java.util.ArrayList;

class LeagueClickListener implements View.OnClickListener {

    final LiveScoreExpandibleAdapter adapter;
    private final ArrayList leagueRow;

    LeagueClickListener(LiveScoreExpandibleAdapter adapter, ArrayList leagueRow){
        this.adapter = adapter;
        this.leagueRow = leagueRow;
    }

    @Override
    public void onClick(View v) {
        //open the league page
        if (LiveScoreExpandableListView.refreshTimer != null) {
            LiveScoreExpandableListView.refreshTimer.cancel();
            // Nulling the shared static timer makes the null checks here and in MatchClickListener
            // skip a second cancel.
            LiveScoreExpandableListView.refreshTimer = null;
        }
        // Element 0 of the row is the league id as text; a non-numeric value throws
        // NumberFormatException.
        new LeagueMain((MainActivity) MainActivity.act, Integer.valueOf((String) leagueRow.get(0)));
    }
}
