/*
 * Register control handler: it closes the static LoginFilterDialog dialog and starts
 * SignupActivity from MainActivity.act.
 */
package com.melvadex.topelevens.dialog;

import android.content.Intent;
import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.login.SignupActivity;

class SignupClickListener implements View.OnClickListener {
	final LoginFilterDialog owner;
	SignupClickListener(LoginFilterDialog l){
		owner = l;
	}
	@Override
	public void onClick(View v) {
		LoginFilterDialog.dialog.dismiss();
		
		MainActivity.act.startActivity(new Intent(MainActivity.act, SignupActivity.class));
		
	}
}
