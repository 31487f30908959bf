/*
 * Hands the teams JSON array captured at construction to FavTeam.showFavTeamListFromJson on each
 * click, so the list reflects whatever that array holds at click time.
 */
package com.melvadex.topelevens.profile;

import android.view.View;

import com.melvadex.topelevens.favteams.FavTeam;

import org.json.JSONArray;

class ShowFavTeamsClickListener implements View.OnClickListener
{
    final Profile$loadProfile loader;
    private final JSONArray teams;

    ShowFavTeamsClickListener(Profile$loadProfile loader, JSONArray teams) {
        this.loader = loader;
        this.teams = teams;
    }

    @Override
    public void onClick(View v) {
        FavTeam.showFavTeamListFromJson(this.teams);
    }
}
