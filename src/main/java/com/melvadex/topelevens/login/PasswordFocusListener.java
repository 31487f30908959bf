/*
 * Focus handler that switches the password field between a pink plain-text hint and black masked
 * input, based on whether the field holds the saved value or is empty.
 */
package com.melvadex.topelevens.login;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;

import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

class PasswordFocusListener implements OnFocusChangeListener {

        final LoginForm form;

        PasswordFocusListener(LoginForm form) {

            this.form = form;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // On gaining focus while the field still shows savedPassword, the text is cleared and
            // turned black so the user types over an empty field.
            if (form.savedPassword.equals(((EditText) v).getText().toString()) && hasFocus) {
                ((EditText) v).setText("");
                ((EditText) v).setTextColor(Color.BLACK);

                // 129 is InputType.TYPE_CLASS_TEXT (1) plus TYPE_TEXT_VARIATION_PASSWORD (128),
                // which masks typed characters; the plain 1 below leaves the hint readable.
                form.loginPasswordField.setInputType(129);

            } else {
                // On losing focus with nothing typed, the passwordHint text is put back in pink
                // with unmasked input.
                if ("".equals(((EditText) v).getText().toString()) && hasFocus == false) {
                    GlobalInfo.setTextAndFont((EditText) v, form.passwordHint);
                    ((EditText) v).setTextColor(LoginForm.activity.getResources().getColor(R.color.text_CachePinkColor));
                    ((EditText) v).setInputType(1);
                }
            }
        }
    }
