/*
 * Opens a team page from a standings row. The team id string at this row's index in the viewer's
 * teamId list is parsed to an Integer and passed to TeamMain; a non-numeric id throws
 * NumberFormatException, which nothing here catches.
 */
package com.melvadex.topelevens.matchdetail;

import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.team.TeamMain;

class TeamClickListener implements View.OnClickListener {

    final StandingViewer$CustomAdapter adapter;
    private final int teamIndex;

    TeamClickListener(StandingViewer$CustomAdapter adapter, int teamIndex) {
        this.adapter = adapter;
        this.teamIndex = teamIndex;
    }

    @Override
    public void onClick(View view) {
        new TeamMain((MainActivity) MainActivity.act, Integer.valueOf((String) adapter.viewer.teamId.get(teamIndex)));
    }
}
