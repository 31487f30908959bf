/*
 * Click handler whose onClick does nothing, so a view using it takes clicks with no effect; the
 * stored form is not used by onClick.
 */
package com.melvadex.topelevens.login;

import android.view.View;
import android.view.View.OnClickListener;

class EmptyLoginClickListener implements OnClickListener {
        final LoginForm form;
        
        EmptyLoginClickListener(LoginForm form){

            this.form = form;
        }
        
        @Override
        public void onClick(View v) {
            // for doing nothing
            
        }
    }
