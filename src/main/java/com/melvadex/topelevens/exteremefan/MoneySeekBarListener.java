/*
 * Recomputes the support amount and the total as the dialog's slider moves, using the bounds and
 * previous support stored by the status task.
 */
package com.melvadex.topelevens.exteremefan;

import android.widget.SeekBar;

class MoneySeekBarListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // maps progress 0..10000 onto minAmount..userMoney
                    int amount = (int) (progress / 10000f * (ExteremeFanDialog.userMoney - ExteremeFanDialog.minAmount)) + ExteremeFanDialog.minAmount;
                    // E.g. balance 2500, minimum 500 and progress 5000 give 0.5 × 2000 = 1000,
                    // plus 500, so the amount is 1500.
                    ExteremeFanDialog.sliderValueText.setText(amount + "");
                    ExteremeFanDialog.extraAmountText.setText(amount + "");
                    // The total is the previous support plus the amount just written, e.g. 300 +
                    // 1500 = 1800.
                    ExteremeFanDialog.totalText.setText((Integer.valueOf(ExteremeFanDialog.priceText.getText().toString()) + Integer.valueOf(ExteremeFanDialog.sliderValueText.getText().toString())) + "");

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
