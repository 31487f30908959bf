/*
 * Posts a user comment with waiting-dialog UI around the request. On completion it closes the
 * waiting dialog and NewsDetail.dialog, then shows a success or failure toast. It also sets
 * NewsDetail.postCommentEnable back to true whatever the result.
 */
package com.melvadex.topelevens.news;

import android.widget.Toast;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.server.broadcast$setNewsComment;

public class NewsDetail$msetNewsComment extends broadcast$setNewsComment {

    @Override
    protected void onPostExecute(Boolean result) {
        MyWaitingDialog.dismissInDialog();
        // This runs before the try block, so the flag is reset even when dismissing the dialog or
        // showing the toast throws.
        NewsDetail.postCommentEnable = true;
        try {
            if (result) {
                NewsDetail.dialog.dismiss();
                Toast.makeText(MainActivity.act.getBaseContext(),
                        "نظر شما با موفقیت ثبت گردید.", Toast.LENGTH_LONG)
                        .show();
            } else {
                NewsDetail.dialog.dismiss();
                Toast.makeText(MainActivity.act.getBaseContext(),
                        "متاسفانه ارتباط با سرور برقرار نشد.",
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        MyWaitingDialog.showDialogForTaskInDialog(this, NewsDetail.dialog);
        super.onPreExecute();
    }
}
