/*
 * Opens the team screen for the away side of a match. Each click reads the integer under "awayId"
 * from the JSON object captured at construction and passes it, with the main activity, to a new
 * TeamMain.
 */
package com.melvadex.topelevens.matchdetail;

import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.team.TeamMain;

import org.json.JSONException;
import org.json.JSONObject;

class AwayTeamClickListener
        implements View.OnClickListener
{
    private final JSONObject data;
    final MatchView$getTotalInfo info;

    AwayTeamClickListener(MatchView$getTotalInfo param, JSONObject paramJSONObject)
    {
        this.info = param;
        this.data = paramJSONObject;
    }

    @Override
    public void onClick(View paramView)
    {
        try
        {
            new TeamMain((MainActivity)MainActivity.act, this.data.getInt("awayId"));
        }
        catch (JSONException localJSONException)
        {
            // If "awayId" is missing or not an integer, only the stack trace is printed and the
            // click has no visible effect.
            localJSONException.printStackTrace();
        }
    }
}
