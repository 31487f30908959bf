/*
 * Handles the login submit button by copying the username and password fields into LoginForm's
 * static finalUsername and finalPassword, then either showing the wrong-credentials dialog or
 * starting login.
 */
package com.melvadex.topelevens.login;

import android.view.View;
import android.view.View.OnClickListener;

class LoginSubmitListener implements OnClickListener {
    
    final LoginForm form;
    
    LoginSubmitListener(LoginForm form){
        
        this.form = form;
    }
    
   
    @Override
    public void onClick(View v) {
        
        LoginForm.finalUsername = form.loginUsernameField.getText().toString();
        LoginForm.finalPassword = form.loginPasswordField.getText().toString();
        
        // Rejects when either field is empty or still equals the form's savedUsername or
        // savedPassword, so login runs only when both fields are non-empty and differ from them.
        if ("".equals(LoginForm.finalUsername)|| "".equals(LoginForm.finalPassword) || form.savedUsername.equals(LoginForm.finalUsername)|| form.savedPassword.equals(LoginForm.finalPassword)) {
            form.showWrongUserPassDiag();
            
        } else {
            form.login(LoginForm.finalUsername, LoginForm.finalPassword);
            
        }
    }
}
