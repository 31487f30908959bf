/*
 * Click handler that closes the LoginForm's forgot-password-sent dialog; the form passed in must
 * have created that dialog before the click is handled.
 */
package com.melvadex.topelevens.login;

import android.view.View;
import android.view.View.OnClickListener;

class DismissForgotPassSentListener implements OnClickListener {
        final LoginForm form;
        
        DismissForgotPassSentListener(LoginForm form){
            
            this.form = form;
        }
        
        @Override
        public void onClick(View v) {
            form.forgotPassSentDialog.dismiss();
            
        }
       
    }
