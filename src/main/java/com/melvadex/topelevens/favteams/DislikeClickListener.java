/*
 * Remove-icon handler for one favourite-team row. It sends an unlike request for the team id,
 * deletes the like from the local user database, removes the row from the shared list and redraws
 * the list.
 */
package com.melvadex.topelevens.favteams;

import android.view.View;
import android.view.View.OnClickListener;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import java.util.ArrayList;

class DislikeClickListener implements OnClickListener {
    final FavoriteTeams$CustomAdapter adapter;
    private final ArrayList list;
    private final int position;

    DislikeClickListener(FavoriteTeams$CustomAdapter adapter, ArrayList list, int position) {
        this.adapter = adapter;
        this.list = list;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Index 0 of the row list holds the team id as a string, so "12" becomes 12.
        FavoriteTeams.dislikeTeam(Integer.valueOf((String)this.list.get(0)).intValue());
        MainActivity.mDbUser.removeTeamLike(GlobalInfo.getUsername(), String.valueOf(Integer.valueOf((String)this.list.get(0))));
        this.adapter.teams.favTeams.remove(this.position);
        FavoriteTeams.adapter.notifyDataSetChanged();
    }
}
