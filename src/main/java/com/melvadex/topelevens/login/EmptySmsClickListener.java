/*
 * Click handler with an empty onClick, so clicks are taken without effect; the kept
 * SMSConfirmation reference is not read here.
 */
package com.melvadex.topelevens.login;

import android.view.View;
import android.view.View.OnClickListener;

class EmptySmsClickListener implements OnClickListener {
    final SMSConfirmation confirmation;
    
    EmptySmsClickListener(SMSConfirmation confirmation) {
        
        this.confirmation = confirmation;
    }
    
    @Override
    public void onClick(View v) {
        
    }
}
