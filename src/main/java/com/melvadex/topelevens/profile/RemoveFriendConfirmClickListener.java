/*
 * Confirms friend removal: closes the dialog first, then starts a Profile$removeFriend task with
 * the viewed user's id from Profile.userId as a string.
 */
package com.melvadex.topelevens.profile;

import android.app.Dialog;
import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class RemoveFriendConfirmClickListener implements View.OnClickListener
{
    private final Dialog dialog;

    RemoveFriendConfirmClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        ParallelAsyncTask.setPoolExecutor(new Profile$removeFriend(), new StringBuilder(String.valueOf(Profile.userId)).toString());
    }
}
