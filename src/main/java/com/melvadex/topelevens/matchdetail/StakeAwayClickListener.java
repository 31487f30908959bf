/*
 * Starts the stake flow for the away side. It stores the dialog title and sets sideSelected to
 * false before starting EventViewer$getMoney for the current event id.
 */
package com.melvadex.topelevens.matchdetail;

import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class StakeAwayClickListener implements View.OnClickListener {

    final EventViewer viewer;
    private final String stakeSide;

    StakeAwayClickListener(EventViewer viewer, String stakeSide) {
        this.viewer = viewer;
        this.stakeSide = stakeSide;
    }

    @Override
    public void onClick(View view) {
        EventViewer.dialogTitle = stakeSide;
        EventViewer.sideSelected = false;
        ParallelAsyncTask.setPoolExecutor(new EventViewer$getMoney(), EventViewer.eventId + "");
    }
}
