/*
 * Shows the dialog for supporting a team with coins. show binds every view into static fields and
 * starts getStatus. The dialog appears only after getStatus returns and the user's balance covers
 * the minimum amount. From then on, MoneySeekBarListener maps the slider onto the amount range and
 * updates the totals, and ConfirmClickListener sends the new total through SetFan. Because the
 * views and amounts are static, the listeners always read whatever the latest show call bound.
 */
package com.melvadex.topelevens.exteremefan;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.login.LoginFilter;
import com.melvadex.topelevens.server.broadcast$getExteremeFanStatus;
import com.melvadex.topelevens.server.broadcast$setTeamExtraFan;
import com.melvadex.topelevens.util.ParallelAsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExteremeFanDialog {
    static Dialog dialog;

    static TextView moneyLabel;
    static TextView coinsLabel;
    static TextView moneyText;
    static TextView increaseCapitalLabel;
    static TextView moreSupportLabel;
    static TextView sliderValueText;
    static TextView extraAmountText;
    static TextView totalText;
    static TextView minAmountText;
    static TextView previousSupportLabel;
    static TextView increaseLabel;
    static TextView totalLabel;
    static TextView priceText;
    static TextView currentMoneyText;
    static TextView confirmButton;
    static TextView teamNameText;
    static SeekBar amountSeekBar;

    /**
     * Coin balance from the last status result, truncated to int; it is the slider's upper end.
     */
    static int userMoney;
    /**
     * Smallest extra amount: 500 when the status reports a price of 0, otherwise 100. It is the
     * slider's lower end.
     */
    static int minAmount = 500;

    /**
     * id is the team id passed to both getStatus and ConfirmClickListener. Nothing happens when
     * LoginFilter.filter() returns false.
     */
    public static void show(String id) {
        if (LoginFilter.filter()) {
            dialog = new Dialog(MainActivity.act,
                    android.R.style.Theme_Black_NoTitleBar);
            dialog.setContentView(R.layout.dialog_exteremefan);
            // A ColorDrawable of color 0 is fully transparent, so only the layout's own background
            // shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            teamNameText = (TextView) dialog.findViewById(R.id.myView_EFD_TeamName);
            moneyLabel = (TextView) dialog.findViewById(R.id.myView_EFD_tvMoneyLabel);
            GlobalInfo.setTextAndFont(moneyLabel, "موجودی شما :");
            coinsLabel = (TextView) dialog.findViewById(R.id.myView_EFD_tvCoins);
            GlobalInfo.setTextAndFont(coinsLabel, "سکه");
            moneyText = (TextView) dialog.findViewById(R.id.myView_EFD_tvMoney);
            increaseCapitalLabel = (TextView) dialog.findViewById(R.id.myView_EFD_tvIncreaseCapital);
            GlobalInfo.setTextAndFont(increaseCapitalLabel, "افزایش سرمایه");
            moreSupportLabel = (TextView) dialog.findViewById(R.id.myView_EFD_tvMoreSupport);
            GlobalInfo.setTextAndFont(moreSupportLabel, "حمایت بیشتر");
            currentMoneyText = (TextView) dialog.findViewById(R.id.myView_EFD_tvCurrentMoney);
            sliderValueText = (TextView) dialog.findViewById(R.id.myView_EFD_tvSliderValue);
            minAmountText = (TextView) dialog.findViewById(R.id.myView_EFD_tvMinAmount);
            amountSeekBar = (SeekBar) dialog.findViewById(R.id.myView_EFD_seekBar);
            previousSupportLabel = (TextView) dialog.findViewById(R.id.myView_EFD_tvPreviousSupportLabel);
            GlobalInfo.setTextAndFont(previousSupportLabel, "حمایت قبلی :");
            increaseLabel = (TextView) dialog.findViewById(R.id.myView_EFD_tvIncreaseLabel);
            GlobalInfo.setTextAndFont(increaseLabel, "افزایش:");
            totalLabel = (TextView) dialog.findViewById(R.id.myView_EFD_tvTotalLabel);
            GlobalInfo.setTextAndFont(totalLabel, "جمع کل:");
            priceText = (TextView) dialog.findViewById(R.id.myView_EFD_tvPreviousSupport);
            extraAmountText = (TextView) dialog.findViewById(R.id.myView_EFD_tvIncrease);
            totalText = (TextView) dialog.findViewById(R.id.myView_EFD_tvTotal);
            confirmButton = (TextView) dialog.findViewById(R.id.myView_EFD_tvConfirmBtn);
            GlobalInfo.setTextAndFont(confirmButton, "تایید");
            TextView helpTv = (TextView) dialog.findViewById(R.id.myView_EFD_tvMoreHelp);
            helpTv.setText("بیشتر بدانید ...");
            helpTv.setOnClickListener(new HelpClickListener());
            totalText.setText("");
            // MoneySeekBarListener divides progress by the same 10000, so the two values must
            // change together.
            amountSeekBar.setMax(10000);
            amountSeekBar.setOnSeekBarChangeListener(new MoneySeekBarListener());
            confirmButton.setOnClickListener(new ConfirmClickListener(id));
            // The dialog is not shown here; getStatus shows it once the values are filled in.
            ParallelAsyncTask.setPoolExecutor(new getStatus(), id);
        }
    }

    /**
     * Sends the support request, with the waiting indicator tied to this task inside the dialog.
     */
    public static class SetFan extends broadcast$setTeamExtraFan {
        @Override
        protected void onPreExecute() {
            MyWaitingDialog.showDialogForTaskInDialog(this, ExteremeFanDialog.dialog);
        }

        /**
         * On true, closes the support dialog and shows a success message. On false, shows a short
         * error toast. Exceptions are only printed.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            MyWaitingDialog.dismissInDialog();
            try {
                if (result) {
                    ExteremeFanDialog.dialog.dismiss();
                    MainActivity.showOkDialog("تبریک", "در خواست شما با موفقیت ثبت شد و تا چند دقیقه دیگر تغییرات لازم اعمال خواهد شد", "بازگشت");
                } else {
                    Toast.makeText(MainActivity.act, "خطا", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public static class getStatus extends broadcast$getExteremeFanStatus {

        @Override
        protected void onPreExecute() {
            MyWaitingDialog.showDialogForTaskInDialog(this, ExteremeFanDialog.dialog);
        }

        /**
         * Reads money, price and team from the first object of the result. Any parse failure is
         * printed, and the dialog stays hidden.
         */
        @Override
        protected void onPostExecute(JSONArray result) {
            MyWaitingDialog.dismissInDialog();
            try {
                JSONObject jObj = result.getJSONObject(0);
                // money is read as a double and truncated, e.g. 1250.9 becomes 1250.
                ExteremeFanDialog.userMoney = (int) jObj.getDouble("money");
                ExteremeFanDialog.moneyText.setText(ExteremeFanDialog.userMoney + "");
                // Previous support is kept as text; ConfirmClickListener and MoneySeekBarListener
                // parse it back with Integer.valueOf.
                ExteremeFanDialog.priceText.setText(jObj.getString("price"));
                ExteremeFanDialog.currentMoneyText.setText(ExteremeFanDialog.userMoney + "");
                ExteremeFanDialog.teamNameText.setText("حمایت از " + jObj.getString("team"));
                // The total starts at the previous support, before any amount is added.
                ExteremeFanDialog.totalText.setText(jObj.getString("price"));

                if (jObj.getInt("price") != 0) {
                    ExteremeFanDialog.minAmount = 100;
                } else {
                    ExteremeFanDialog.minAmount = 500;
                }
                // If the balance is below the minimum, e.g. 300 coins against 500, the low-money
                // notice is shown and the dialog never opens.
                if (ExteremeFanDialog.userMoney < ExteremeFanDialog.minAmount)
                    MainActivity.showLowMoney();
                else {
                    ExteremeFanDialog.minAmountText.setText(ExteremeFanDialog.minAmount + "");
                    ExteremeFanDialog.sliderValueText.setText(ExteremeFanDialog.minAmount + "");
                    ExteremeFanDialog.extraAmountText.setText(ExteremeFanDialog.minAmount + "");
                    // Setting 0 then 1 makes the listener fire at least once, even if the bar was
                    // already at 0 or 1, so the labels and total are recomputed. With a balance of
                    // 2500 and a minimum of 500, progress 1 gives 0.2, truncated to 0, so the
                    // amount stays at 500.
                    ExteremeFanDialog.amountSeekBar.setProgress(0);
                    ExteremeFanDialog.amountSeekBar.setProgress(1);
                    ExteremeFanDialog.dialog.show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
