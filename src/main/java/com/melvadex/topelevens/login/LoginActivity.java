/*
 * Creates and shows a LoginForm bound to this activity and publishes it in lf, so other code can
 * reach the live form.
 */
package com.melvadex.topelevens.login;

import android.app.Activity;
import android.os.Bundle;

public class LoginActivity extends Activity {
	
	/**
	 * Static; cleared when the activity is destroyed.
	 */
	public static LoginForm lf = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		lf = new LoginForm(LoginActivity.this);
		lf.show();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		lf = null;
	}

}
