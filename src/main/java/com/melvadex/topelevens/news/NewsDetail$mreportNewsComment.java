/*
 * Sends a comment report, with UI before and after the request. Before it runs, it shows the
 * waiting dialog on top of NewsDetail.dialog. Afterwards it closes the waiting dialog and that
 * same report dialog, then shows a success or failure toast. It relies on NewsDetail.reportDialog
 * having created NewsDetail.dialog first.
 */
package com.melvadex.topelevens.news;

import android.widget.Toast;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.server.broadcast$reportNewsComment;
import com.melvadex.topelevens.util.PersianReshape;

public class NewsDetail$mreportNewsComment extends broadcast$reportNewsComment {

    @Override
    protected void onPostExecute(Boolean result) {
        MyWaitingDialog.dismissInDialog();
        // A null result, or a null NewsDetail.dialog, throws inside this try. The exception is
        // only printed and no toast appears.
        try {
            if (result) {
                NewsDetail.dialog.dismiss();
                Toast.makeText(
                        MainActivity.act.getBaseContext(),
                        PersianReshape.reshape("گزارش تخلف ثبت گردید."),
                        Toast.LENGTH_LONG).show();
            } else {
                NewsDetail.dialog.dismiss();
                Toast.makeText(
                        MainActivity.act.getBaseContext(),
                        PersianReshape.reshape("متاسفانه ارتباط با سرور برقرار نشد."),
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        // The waiting dialog is attached to the open report dialog before the superclass's own
        // pre-execute step runs.
        MyWaitingDialog.showDialogForTaskInDialog(this, NewsDetail.dialog);
        super.onPreExecute();
    }
}
