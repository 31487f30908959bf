/*
 * Click handler that closes the message dialog held by its LoginForm; the dialog must already be
 * built on the form when clicked.
 */
package com.melvadex.topelevens.login;

import android.view.View;
import android.view.View.OnClickListener;

class DismissMessageDialogListener implements OnClickListener {
        final LoginForm form;
        
        DismissMessageDialogListener(LoginForm form){

            this.form = form;
        }
        
        @Override
        public void onClick(View v) {
            form.messageDialog.dismiss();
            
        }
       
    }
