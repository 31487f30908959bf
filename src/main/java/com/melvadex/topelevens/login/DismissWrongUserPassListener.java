/*
 * Click handler that closes the LoginForm's wrong-username-or-password dialog; the form must have
 * built that dialog before the click.
 */
package com.melvadex.topelevens.login;

import android.view.View;
import android.view.View.OnClickListener;

class DismissWrongUserPassListener implements OnClickListener {

        final LoginForm form;

        DismissWrongUserPassListener(LoginForm form) {

            this.form = form;
        }

        @Override
        public void onClick(View v) {
            form.wrongUserPassDialog.dismiss();

        }
}
