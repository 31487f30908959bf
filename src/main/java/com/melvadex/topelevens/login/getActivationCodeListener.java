package com.melvadex.topelevens.login;

// "get fan code" button of the sign-up form: opens the dialer with the USSD
// code the form text names (*720*90*4*1#).

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

class getActivationCodeListener implements OnClickListener {
    final LoginForm form;

    getActivationCodeListener(LoginForm form) {

        this.form = form;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode("*720*90*4*1#")));
        LoginForm.activity.startActivity(i);
    }
}
