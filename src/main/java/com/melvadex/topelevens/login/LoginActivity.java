package com.melvadex.topelevens.login;

import android.app.Activity;
import android.os.Bundle;

public class LoginActivity extends Activity {
	
	/**
	 * Static, so it keeps the last form and its activity reachable.
	 */
	public static LoginForm lf = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		lf = new LoginForm(LoginActivity.this);
		lf.show();
	}

}
