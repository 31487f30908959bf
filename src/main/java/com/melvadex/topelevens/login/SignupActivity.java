/*
 * Reuses LoginForm: shows it on this activity, then switches it straight to its sign-up form,
 * keeping it in static lf.
 */
package com.melvadex.topelevens.login;

import android.app.Activity;
import android.os.Bundle;

public class SignupActivity  extends Activity {

	public static LoginForm lf = null;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		lf = new LoginForm(SignupActivity.this);
		lf.show();
		lf.showSignUpForm();
	}
	
}
