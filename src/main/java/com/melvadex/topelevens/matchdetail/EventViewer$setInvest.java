/*
 * Handles the Boolean result of the setInvest request, with the waiting spinner shown inside
 * EventViewer.investDialog. On true it closes that dialog, removes the offline entry for
 * EventViewer.eventId under match_info, and refreshes the current page. On false it shows a short
 * error toast and leaves the dialog open.
 */
package com.melvadex.topelevens.matchdetail;

import android.widget.Toast;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.server.broadcast$setInvest;
import com.melvadex.topelevens.util.PageManager;
import com.melvadex.topelevens.util.PersianReshape;

public class EventViewer$setInvest extends broadcast$setInvest {
    protected void onPostExecute(Boolean r) {
        MyWaitingDialog.dismissInDialog();
        if (r) {
            EventViewer.investDialog.dismiss();
            MainActivity.mDbUser.removeOffline(String.valueOf(EventViewer.eventId), "match_info");
            PageManager.refreshCUrrentPage();
        } else {
            Toast.makeText(MainActivity.act, PersianReshape.reshape("خطا"), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPreExecute() {
        MyWaitingDialog.showDialogForTaskInDialog(this, EventViewer.investDialog);
    }
}
