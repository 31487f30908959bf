/*
 * Row tap handler that opens the team page for the row's integer "id" and then dismisses the
 * dialog stored on the adapter.
 */
package com.melvadex.topelevens.favteams;

import android.view.View;
import android.view.View.OnClickListener;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.team.TeamMain;

import org.json.JSONException;
import org.json.JSONObject;

class FavTeamOpenClickListener implements OnClickListener {
    final FavTeamAdapter adapter;
    private final JSONObject data;

    FavTeamOpenClickListener(FavTeamAdapter adapter, JSONObject data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        try {
            new TeamMain((MainActivity)MainActivity.act, this.data.getInt("id"));
            // Runs only after the page opens; a missing "id" is swallowed silently and the dialog
            // stays open.
            this.adapter.dialog.dismiss();
        } catch (JSONException e) {
        }

    }
}
