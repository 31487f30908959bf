/*
 * Requests the next page of supporters when the list footer is tapped.
 */
package com.melvadex.topelevens.exteremefan;

import android.view.View;

import com.melvadex.topelevens.matchdetail.MatchView;
import com.melvadex.topelevens.team.TeamMain;
import com.melvadex.topelevens.util.ParallelAsyncTask;

class MoreClickListener implements View.OnClickListener {

    final ExteremeFan fan;

    MoreClickListener(ExteremeFan fan) {
        this.fan = fan;
    }

    @Override
    public void onClick(View v) {
        ExteremeFan.getMore task = new ExteremeFan.getMore(fan);
        String t = ExteremeFan.teamMatch ? TeamMain.globalTeamId + "" : MatchView.globalMid + "";
        // Sends the mode as "true" or "false", the team id in team mode or the match id otherwise,
        // and the current row count as the offset.
        ParallelAsyncTask.setPoolExecutor(task, String.valueOf(ExteremeFan.teamMatch), t, ExteremeFan.adapter.getCount() + "");
    }
}
