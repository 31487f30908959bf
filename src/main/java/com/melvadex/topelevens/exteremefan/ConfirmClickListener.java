/*
 * Handles the support dialog's confirm button by starting a SetFan task for the team id given at
 * construction.
 */
package com.melvadex.topelevens.exteremefan;

import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class ConfirmClickListener implements View.OnClickListener {
    private final String amount;

    ConfirmClickListener(String amount) {
        this.amount = amount;
    }

    @Override
    public void onClick(View v) {
        ExteremeFanDialog.SetFan task = new ExteremeFanDialog.SetFan();
        // The value sent is the previous support plus the slider amount, parsed from the dialog's
        // text, e.g. 300 and 500 give "800".
        ParallelAsyncTask.setPoolExecutor(task, amount, (Integer.valueOf(ExteremeFanDialog.priceText.getText().toString()) + Integer.valueOf(ExteremeFanDialog.sliderValueText.getText().toString())) + "");
    }
}
