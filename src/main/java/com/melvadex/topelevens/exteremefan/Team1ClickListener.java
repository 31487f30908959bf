/*
 * Opens the support dialog for the first team, using the id stored by
 * ExteremeFan.setTeamNamesAndIds.
 */
package com.melvadex.topelevens.exteremefan;

import android.view.View;

class Team1ClickListener implements View.OnClickListener {

    final ExteremeFan fan;

    Team1ClickListener(ExteremeFan fan) {
        this.fan = fan;
    }

    @Override
    public void onClick(View v) {
        ExteremeFanDialog.show(fan.team1Id);
    }
}
