/*
 * Opens the home team's page from the match header: the click reads homeId from the match JSON
 * captured at construction and builds a TeamMain on the shared activity.
 */
package com.melvadex.topelevens.matchdetail;

import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.team.TeamMain;

import org.json.JSONObject;

class HomeTeamClickListener implements View.OnClickListener {

    final MatchView$getTotalInfo viewer;
    private final JSONObject matchJson;

    HomeTeamClickListener(MatchView$getTotalInfo viewer, JSONObject matchJson) {
        this.viewer = viewer;
        this.matchJson = matchJson;
    }

    @Override
    public void onClick(final View view) {
        // A missing or non-integer homeId makes getInt throw; the exception is only logged, so the
        // click does nothing visible.
        try {
            new TeamMain((MainActivity) MainActivity.act, matchJson.getInt("homeId"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
