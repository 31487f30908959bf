/*
 * Fetches a team's news headers through the broadcast task it extends. A waiting dialog is shown
 * from onPreExecute until the JSON result arrives; then the dialog is closed and the array is
 * handed to the TeamNewsTitle given at construction.
 */
package com.melvadex.topelevens.team;

import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.server.broadcast$getTeamAndLeagueNewsHeader;

import org.json.JSONArray;

class TeamNewsListTask extends
		broadcast$getTeamAndLeagueNewsHeader {
	final TeamNewsTitle mytitle;

	TeamNewsListTask(TeamNewsTitle
			                    title) {
		mytitle=title;
	}

	protected void
	deliverResult( JSONArray
			               result)
	{
		MyWaitingDialog.dismiss();
		mytitle.setResult(result);

	}
	@Override
	protected void onPostExecute( JSONArray result) {
		deliverResult(result);}


	@Override
	protected void onPreExecute() {
		MyWaitingDialog.showDialogForTask(this);
		super.onPreExecute();
	}}
