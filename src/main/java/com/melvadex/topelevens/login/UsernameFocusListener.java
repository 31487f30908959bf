/*
 * Focus handler that toggles the username field between a pink hint and black typed text, working
 * on form.loginUsernameField whatever view the focus event comes from.
 */
package com.melvadex.topelevens.login;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

class UsernameFocusListener implements OnFocusChangeListener {

        final LoginForm form;

        UsernameFocusListener(LoginForm form) {

            this.form = form;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Gaining focus while the field still equals savedUsername clears it and turns the
            // text black for typing.
            if (form.savedUsername.equals(form.loginUsernameField.getText().toString()) && hasFocus) {
                form.loginUsernameField.setText("");
                form.loginUsernameField.setTextColor(Color.BLACK);

            } else {
                // Losing focus with an empty field restores usernameHint and colours it with
                // text_CachePinkColor.
                if ("".equals(form.loginUsernameField.getText().toString()) && hasFocus == false) {
                    GlobalInfo.setTextAndFont(form.loginUsernameField, form.usernameHint);
                    form.loginUsernameField.setTextColor(LoginForm.activity.getResources().getColor(
                            R.color.text_CachePinkColor));

                }
            }

        }
}
