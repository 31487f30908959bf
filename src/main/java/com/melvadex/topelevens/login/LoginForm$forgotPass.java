/*
 * Shows the outcome of a forgot-password request: false gives a username-not-found error, and true
 * shows the dialog saying a new password was sent by email.
 */
package com.melvadex.topelevens.login;

import com.melvadex.topelevens.server.broadcast$ForgotPassword;

public class LoginForm$forgotPass extends broadcast$ForgotPassword {
	
	final LoginForm form;

	public LoginForm$forgotPass(LoginForm form) {
		this.form=form;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);

		if (!result.booleanValue()) {

			form.showOkDialog(
					"خطا",
					"نام کاربری یافت نشد",
					"بازگشت");

		} else {

			form.forgotPassSentDialog.show();

		}

	}

}
