/*
 * Click handler that closes the activation dialog of the LoginForm it was built with; that dialog
 * must exist on the form before any click arrives.
 */
package com.melvadex.topelevens.login;

import android.view.View;
import android.view.View.OnClickListener;

class DismissActivationDialogListener implements OnClickListener {
    final LoginForm form;
    
    DismissActivationDialogListener(LoginForm form) {
        
        this.form = form;
    }
    
    @Override
    public void onClick(View v) {
        form.activationDialog.dismiss();
        
    }
}
