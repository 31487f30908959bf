/*
 * Click handler that asks its LoginForm to show the sign-up form; all the work happens in
 * showSignUpForm.
 */
package com.melvadex.topelevens.login;

import android.view.View;
import android.view.View.OnClickListener;

class ShowSignUpListener implements OnClickListener {
    final LoginForm form;
    
    ShowSignUpListener(LoginForm form) {
        
        this.form = form;
    }
    
    @Override
    public void onClick(View v) {
        form.showSignUpForm();
        
    }
}
