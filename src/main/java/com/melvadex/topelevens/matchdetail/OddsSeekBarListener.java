/*
 * Previews the outcome of a stake as the seek bar moves. Each progress change turns the position
 * into an amount and rebuilds the static EventViewer.reserve* totals from the pool figures
 * captured at construction. It then removes the user's earlier stake, if any, adds the new amount,
 * and writes the rate, profit, fee and return into four text views. All six reserve fields are
 * reassigned on every call, so they reflect the last previewed position.
 */
package com.melvadex.topelevens.matchdetail;

import android.graphics.Color;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;

class OddsSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Upper end of the amount range; the seek position maps onto 200 through baseOdds.
     */
    private final double baseOdds;
    private final TextView oddsView;
    /**
     * baseCount plus extraCount gives the starting stake count, and rateA plus rateB gives the
     * starting pool total reserveRateE.
     */
    private final int baseCount;
    private final int extraCount;
    private final int rateA;
    private final int rateB;
    /**
     * sideFlag chooses which captured pair feeds the user's side (reserveRateA/B) and which feeds
     * the other side (C/D); previousSideFlag is compared with it to pick the pair the earlier
     * stake leaves.
     */
    private final boolean sideFlag;
    /**
     * These totals are in the same scale as calculateLogNum results, because stakes are added to
     * and removed from them through that function.
     */
    private final double sideInvestA;
    private final double sideInvestB;
    /**
     * Zero means there is no earlier stake to take out.
     */
    private final double previousAmount;
    private final boolean previousSideFlag;
    private final TextView rateText;
    private final TextView profitText;
    private final TextView feeText;
    private final TextView returnText;

    OddsSeekBarListener(double baseOdds, TextView oddsView, int baseCount, int extraCount,
                        int rateA, int rateB, boolean sideFlag, double sideInvestA,
                        double sideInvestB, double previousAmount, boolean previousSideFlag,
                        TextView rateText, TextView profitText, TextView feeText, TextView returnText) {
        this.baseOdds = baseOdds;
        this.oddsView = oddsView;
        this.baseCount = baseCount;
        this.extraCount = extraCount;
        this.rateA = rateA;
        this.rateB = rateB;
        this.sideFlag = sideFlag;
        this.sideInvestA = sideInvestA;
        this.sideInvestB = sideInvestB;
        this.previousAmount = previousAmount;
        this.previousSideFlag = previousSideFlag;
        this.rateText = rateText;
        this.profitText = profitText;
        this.feeText = feeText;
        this.returnText = returnText;
    }

    // Maps the seek position to an amount from 200 upward and previews the resulting ratio, profit and fee
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Dividing by 10000 treats 10000 as full scale. Progress 0 gives 200, and progress 5000
        // with baseOdds 1200 gives 0.5 * 1000 + 200 = 700; the cast truncates the fraction.
        int amount = (int) ((progress / 10000.0f) * (baseOdds - 200)) + 200;
        oddsView.setText(new StringBuilder(String.valueOf(amount)).toString());
        // Resetting from the captured values on every call keeps repeated drags from accumulating.
        EventViewer.reserveCount = baseCount + extraCount;
        EventViewer.reserveRateE = rateA + rateB;
        if (sideFlag) {
            EventViewer.reserveRateA = sideInvestA;
            EventViewer.reserveRateB = rateA;
            EventViewer.reserveRateC = sideInvestB;
            EventViewer.reserveRateD = rateB;
        } else {
            EventViewer.reserveRateA = sideInvestB;
            EventViewer.reserveRateB = rateB;
            EventViewer.reserveRateC = sideInvestA;
            EventViewer.reserveRateD = rateA;
        }
        // Take out the user's earlier stake before adding the new one
        if (previousAmount != 0.0) {
            EventViewer.reserveCount--;
            EventViewer.reserveRateE -= previousAmount;
            // The earlier stake comes off the user's pair when it was on the same side, otherwise
            // off the opposite pair.
            if (previousSideFlag == sideFlag) {
                EventViewer.reserveRateA -= EventViewer.calculateLogNum(previousAmount);
                EventViewer.reserveRateB -= previousAmount;
            } else {
                EventViewer.reserveRateC -= EventViewer.calculateLogNum(previousAmount);
                EventViewer.reserveRateD -= previousAmount;
            }
        }
        double logValue = EventViewer.calculateLogNum(amount);
        EventViewer.reserveCount++;
        EventViewer.reserveRateA += logValue;
        EventViewer.reserveRateE += amount;
        EventViewer.reserveRateB += amount;
        // The rate is the amount's share of the log-weighted side total times the stake count. It
        // is displayed as Math.round(ratio * 100) / 10f, so a ratio of 1.234 gives round(123.4) =
        // 123, shown as 12.3.
        double ratio = (logValue / EventViewer.reserveRateA) * EventViewer.reserveCount;
        rateText.setText(new StringBuilder(String.valueOf(Math.round(ratio * 100.0d) / 10.0f)).toString());
        // Profit is the amount's share of its side total times the whole pool, minus the amount:
        // with amount 500 as the only stake on its side and a pool of 2000, 500 / 500 * 2000 - 500
        // = 1500.
        double profit = ((amount / EventViewer.reserveRateB) * EventViewer.reserveRateE) - amount;
        profitText.setText(new StringBuilder(String.valueOf((int) profit)).toString());
        if (profit > 0.0d) {
            profitText.setTextColor(MainActivity.act.getResources().getColor(R.color.gold));
        } else {
            profitText.setTextColor(Color.RED);
        }
        // The fee shows 0 unless the branch below replaces it.
        feeText.setText("0");
        double returnAmount;
        // When the user's side total exceeds the other side's, the return is a loss of 0.3 of the
        // amount, so 500 gives -150. Otherwise the return is 0.3 of the profit, and the fee is 0.3
        // times the rate, formatted the same way.
        if (EventViewer.reserveRateB > EventViewer.reserveRateD) {
            returnAmount = -0.3d * amount;
        } else {
            returnAmount = 0.3d * profit;
            double feeRate = ((logValue / EventViewer.reserveRateA) * EventViewer.reserveCount) * 0.3d;
            feeText.setText(new StringBuilder(String.valueOf(Math.round(feeRate * 100.0d) / 10.0f)).toString());
        }
        // The int cast truncates toward zero, so -150.6 shows as -150.
        returnText.setText(new StringBuilder(String.valueOf((int) returnAmount)).toString());
        if (returnAmount > 0.0d) {
            returnText.setTextColor(MainActivity.act.getResources().getColor(R.color.gold));
        } else {
            returnText.setTextColor(Color.RED);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
