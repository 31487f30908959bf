/*
 * Click handler that dismisses the LoginForm's thanks dialog; it relies on the form having created
 * that dialog before the click.
 */
package com.melvadex.topelevens.login;

import android.view.View;
import android.view.View.OnClickListener;

class DismissThanksDialogListener implements OnClickListener {

        final LoginForm form;

        DismissThanksDialogListener(LoginForm form) {
            super();
            this.form = form;
        }

        @Override
        public void onClick(View v) {
            form.thanksDialog.dismiss();

        }
}
