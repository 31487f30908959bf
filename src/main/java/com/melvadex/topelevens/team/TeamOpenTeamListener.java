/*
 * Opens a team page on click by constructing TeamMain with the shared activity and the team id
 * parsed from entry 8 of the row data.
 */
package com.melvadex.topelevens.team;

import android.view.View;

import com.melvadex.topelevens.MainActivity;

import java.util.ArrayList;

class TeamOpenTeamListener implements View.OnClickListener {
	private final ArrayList rowData;

	final TeamTableExpandibleAdapter adapter;

	TeamOpenTeamListener(TeamTableExpandibleAdapter adapter,  ArrayList data) {
		this.adapter = adapter;

		rowData = data;
	}

	@Override
	public void onClick(View view) {


		// Entry 8 must be a numeric string, or Integer.valueOf throws NumberFormatException.
		new TeamMain((MainActivity) MainActivity.act, Integer.valueOf((String) rowData.get(8)));


	}
}
