/*
 * Sends an investment for the current event by starting EventViewer$setInvest with the static
 * event id, the chosen side as "true" or "false", and the amount view's text as it reads at click
 * time.
 */
package com.melvadex.topelevens.matchdetail;

import android.view.View;
import android.widget.TextView;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class InvestClickListener implements View.OnClickListener {

    private final boolean isWinBet;
    private final TextView amountView;

    InvestClickListener(boolean isWinBet, TextView amountView) {
        this.isWinBet = isWinBet;
        this.amountView = amountView;
    }

    @Override
    public void onClick(View view) {
        ParallelAsyncTask.setPoolExecutor(new EventViewer$setInvest(), EventViewer.eventId + "", String.valueOf(isWinBet), amountView.getText().toString());
    }
}
