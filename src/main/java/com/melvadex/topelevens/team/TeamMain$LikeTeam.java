/*
 * Mirrors a finished like request in the local store. On success it saves the team's name and logo
 * when TeamMain.liked is true, and removes the stored like otherwise. On failure nothing is
 * changed.
 */
package com.melvadex.topelevens.team;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.server.broadcast$likeTeam;

public class TeamMain$LikeTeam extends broadcast$likeTeam {

	@Override
	protected void onPostExecute(Boolean result) {
		if (result) {
			if(TeamMain.liked)
				MainActivity.mDbUser.setTeamLike(
						MainActivity.mDbUser.getmailpass()[0],
						String.valueOf(TeamMain.globalTeamId),
						TeamMain.teamName, TeamMain.teamLogo);
			else
				MainActivity.mDbUser.removeTeamLike(
						MainActivity.mDbUser.getmailpass()[0],
						String.valueOf(TeamMain.globalTeamId));
		}
	}

}
