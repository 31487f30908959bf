package com.melvadex.topelevens.team;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.server.broadcast$followTeam;

public class TeamMain$followTeam extends broadcast$followTeam {

	@Override
	protected void onPostExecute(Boolean result) {
		// On success, stores a local rate of 4 for a follow, -1 for an unfollow. TeamMain counts any
		// rate other than -1 as followed.
		if (result) {
			MainActivity.mDbUser.setTeamRate(
					MainActivity.mDbUser.getmailpass()[0],
					String.valueOf(TeamMain.globalTeamId),
					TeamMain.isFavorite ? 4 : -1);
		}
	} 

}
