package com.melvadex.topelevens.team;

import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.server.broadcast$getTeamAndLeagueVideoHeader;

import org.json.JSONArray;

/**
 * Loads the video list and hands the result to the owning {@link TeamVideoTitle}.
 *
 */
class TeamVideoHeaderTask extends broadcast$getTeamAndLeagueVideoHeader{

	final TeamVideoTitle owner;
	TeamVideoHeaderTask( final TeamVideoTitle teamVideoTitle) {
		this.owner = teamVideoTitle;
	}
	
	protected void showResult(JSONArray array) {
		// dismiss the wait dialog.
		MyWaitingDialog.dismiss();

		// The dialog is dismissed before setResult, so it closes even if setResult throws.
		owner.setResult( array );
	}
	
	@Override
	protected void onPostExecute(JSONArray result) {
		// This runs on the UI thread.
		showResult( result );
	};
	
	@Override
	protected void onPreExecute() {
		MyWaitingDialog.showDialogForTask( TeamVideoHeaderTask.this );
	}
}
