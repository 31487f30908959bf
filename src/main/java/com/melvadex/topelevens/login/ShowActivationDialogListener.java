/*
 * Swaps dialogs: shows the LoginForm's activation dialog, then dismisses its
 * wrong-username-or-password dialog; both must already exist on the form.
 */
package com.melvadex.topelevens.login;

import android.view.View;
import android.view.View.OnClickListener;

class ShowActivationDialogListener implements OnClickListener {
    final LoginForm form;

    ShowActivationDialogListener(LoginForm form) {

        this.form = form;
    }

    @Override
    public void onClick(View v) {
        form.activationDialog.show();
        form.wrongUserPassDialog.dismiss();
    }
}
