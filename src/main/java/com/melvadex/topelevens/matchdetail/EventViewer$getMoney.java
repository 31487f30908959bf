/*
 * Loads the user's coin balance and current stake, then opens the invest dialog. The task cancels
 * itself when LoginFilter.filter() fails; otherwise it shows the waiting dialog. A balance under
 * 200 shows the low-money notice. Otherwise EventViewer.showInvestDialog gets the server's money,
 * invest and side plus the viewer's static limits and totals.
 */
package com.melvadex.topelevens.matchdetail;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.login.LoginFilter;
import com.melvadex.topelevens.server.broadcast$getMoney;

import org.json.JSONObject;

public class EventViewer$getMoney extends broadcast$getMoney {
    protected void onPostExecute(JSONObject result) {
        try {
            EventViewer.money = result.getDouble("money");
            if (EventViewer.money < 200) {
                MainActivity.showLowMoney();
            } else {
                EventViewer.showInvestDialog(EventViewer.dialogTitle, result.getDouble("money"),
                        result.getDouble("invest"), result.getBoolean("side"), EventViewer.sideSelected,
                        EventViewer.minInvest, EventViewer.maxInvest, EventViewer.homeVotes, EventViewer.awayVotes,
                        EventViewer.homeInvest, EventViewer.awayInvest);
            }
        } catch (Exception e) {
            // A null result or missing key is only printed, and the waiting dialog below is still
            // dismissed.
            e.printStackTrace();
        }
        MyWaitingDialog.dismiss();
    }

    @Override
    protected void onPreExecute() {
        if (!LoginFilter.filter()) {
            cancel(true);
        } else {
            MyWaitingDialog.showDialogForTask(this);
        }
    }
}
