package com.melvadex.topelevens.team;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.server.broadcast$followTeam;

public class TeamMain$followTeam extends broadcast$followTeam {

	@Override
	protected void onPostExecute(Boolean result) {
		// On success, stores a local rate of 4 for this team. TeamMain counts any rate other than
		// -1 as liked.
		if (result) {
			MainActivity.mDbUser.setTeamRate(
					MainActivity.mDbUser.getmailpass()[0],
					String.valueOf(TeamMain.globalTeamId),
					4);
		}
	} 

}
