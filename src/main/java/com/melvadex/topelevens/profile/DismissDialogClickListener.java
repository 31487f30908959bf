/*
 * Closes the dialog given to the constructor whenever the attached view is clicked; the dialog
 * reference stays fixed for the listener's life.
 */
package com.melvadex.topelevens.profile;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener
{
    private final Dialog dialog;

    DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
