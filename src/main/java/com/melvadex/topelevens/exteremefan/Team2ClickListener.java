/*
 * Opens the support dialog for the second team, using the id stored by
 * ExteremeFan.setTeamNamesAndIds.
 */
package com.melvadex.topelevens.exteremefan;

import android.view.View;

class Team2ClickListener implements View.OnClickListener {

    final ExteremeFan fan;

    Team2ClickListener(ExteremeFan fan) {
        this.fan = fan;
    }

    @Override
    public void onClick(View v) {
        ExteremeFanDialog.show(fan.team2Id);
    }
}
