/*
 * Starts the stake flow for the home side. It stores the dialog title and sets sideSelected to
 * true before starting EventViewer$getMoney for the current event id.
 */
package com.melvadex.topelevens.matchdetail;

import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class StakeHomeClickListener implements View.OnClickListener {

    final EventViewer viewer;
    private final String stakeSide;

    StakeHomeClickListener(EventViewer viewer, String stakeSide) {
        this.viewer = viewer;
        this.stakeSide = stakeSide;
    }

    @Override
    public void onClick(View view) {
        EventViewer.dialogTitle = stakeSide;
        EventViewer.sideSelected = true;
        ParallelAsyncTask.setPoolExecutor(new EventViewer$getMoney(), EventViewer.eventId + "");
    }
}
