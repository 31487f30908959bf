package com.melvadex.topelevens.team;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.exteremefan.ExteremeFan;
import com.melvadex.topelevens.server.broadcast$getTeamInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives the team fetch result on the UI thread and spreads it over the team page.
 */
public class TeamMain$GetTeamInfo extends broadcast$getTeamInfo {

	@Override
	protected void onPostExecute(JSONArray result) {
		try {
			// Expects result[0] to hold info, match, table, news, video and teamExtraFan. Any
			// failure skips the updates after it, but the waiting dialog below is still dismissed.
			JSONObject obj = result.getJSONObject(0);
			TeamMain.applyTeamInfo(obj.getJSONArray("info"));
			// Set the objects we have gotten from the server
			TeamMain.matchesJson = obj.getJSONArray("match");
			TeamMain.tableJson = obj.getJSONArray("table");
			TeamMain.newsJson = obj.getJSONArray("news");
			TeamMain.videoJson = obj.getJSONArray("video");
			// Apply the extreme fan objects to the adapter
			ExteremeFan.adapter.setList(obj.getJSONArray("teamExtraFan"));
			// Attached only after the arrays are set, so every page the adapter creates reads
			// loaded data (as LeagueMain does).
			TeamMain.viewPager.setAdapter(TeamMain.pagerAdapter);
			// Update in the end
			TeamMain.pagerAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Finish up the page load and show hints
		MyWaitingDialog.dismiss();
		// The hint is shown only when mDbUser.hint("team") is false (the first visit).
		if (!MainActivity.mDbUser.hint("team")) {
			Dialog hint = new Dialog(MainActivity.act,
					android.R.style.Theme_Black_NoTitleBar);
			hint.setContentView(R.layout.mainpagehint);
			hint.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			hint.show();
		}
	}

	/**
	 * This waiting dialog is dismissed in onPostExecute whether or not parsing succeeds.
	 */
	@Override
	protected void onPreExecute() {
		// Start a waiting Dialog
		MyWaitingDialog.showDialogForTask(this);
	}

}
