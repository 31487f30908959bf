/*
 * Finishes sign-up. A null reply shows a connection error. Any non-empty reply copies the sign-up
 * username and password into the LoginForm and SMSConfirmation statics, opens SMSConfirmation and
 * closes the login activity. An empty string only dismisses the waiting dialog and leaves the form
 * open with no message.
 */
package com.melvadex.topelevens.login;

import android.content.Intent;

import com.melvadex.topelevens.server.broadcast$signUp;

public class LoginForm$signUpClass extends broadcast$signUp {
	
	final LoginForm form;

	public LoginForm$signUpClass(LoginForm form) {
		this.form=form;
	}

	@Override
	protected void onPostExecute(String result) {

		form.waitingDialog.dismiss();

		if (result == null) {
			


			form.showOkDialog("خطا",
					"ارتباط با سرور برقرار نشد", "بازگشت");


		} else if (result.length() > 0) {

			
			LoginForm.finalUsername = form.signUpUsernameField.getText().toString();
			LoginForm.finalPassword = form.signUpPasswordField.getText().toString();
			SMSConfirmation.username = LoginForm.finalUsername;
			SMSConfirmation.password = LoginForm.finalPassword;

			Intent intent = new Intent(LoginForm.activity, SMSConfirmation.class);
			LoginForm.activity.startActivity(intent);

			LoginForm.activity.finish();

		}

	}

}
