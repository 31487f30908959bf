/*
 * Logo tap handler for a favourite-team row. It parses the team id stored as a string at index 0
 * of the row's list and opens that team's page through TeamMain.
 */
package com.melvadex.topelevens.favteams;

import android.view.View;
import android.view.View.OnClickListener;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.team.TeamMain;

import java.util.ArrayList;

class TeamLogoClickListener implements OnClickListener {
    final FavoriteTeams$CustomAdapter adapter;
    private final ArrayList list;

    TeamLogoClickListener(FavoriteTeams$CustomAdapter adapter, ArrayList list) {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        new TeamMain((MainActivity)MainActivity.act, Integer.valueOf((String)this.list.get(0)).intValue());
    }
}
