/*
 * Builds the prompt that asks the user to log in or register, with cancel, login and register
 * controls wired to their click listeners. The dialog lives in a static field that those listeners
 * read directly, so each construction replaces the dialog they will close. The constructor must
 * run before the static show, or show meets a null dialog.
 */
package com.melvadex.topelevens.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

public class LoginFilterDialog {
	
	/**
	 * Package-visible so that the cancel, login and signup listeners can dismiss it.
	 */
	static Dialog dialog;
	private static Button cancelButton, loginButton;
	private static TextView registerView;

	public  LoginFilterDialog(Activity act) { 
		
		// The window is built on MainActivity.act.
		dialog = new Dialog(MainActivity.act, android.R.style.Theme_Black_NoTitleBar);
		dialog.setContentView(R.layout.dialog_login_filter);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		GlobalInfo.setTextAndFont(((TextView)dialog.findViewById(R.id.infoText)), "لطفا وارد حساب کاربری خود شوید یا ثبت نام کنید (ثبت نام رایگان است)");
		GlobalInfo.setTextAndFont(((TextView)dialog.findViewById(R.id.loginText)), "خطا");
		
		cancelButton = (Button)dialog.findViewById(R.id.cancel);
		GlobalInfo.setTextAndFont(cancelButton, "انصراف");
		cancelButton.setOnClickListener(new CancelLoginListener(this));
		
		loginButton = (Button)dialog.findViewById(R.id.login);
		GlobalInfo.setTextAndFont(loginButton, "ورود");
		loginButton.setOnClickListener(new LoginClickListener(this));
		
		registerView = (TextView)dialog.findViewById(R.id.register);
		GlobalInfo.setTextAndFont(registerView, "ثبت نام");
		registerView.setOnClickListener(new SignupClickListener(this));
	}
	
	/**
	 * Shows whichever dialog the most recent constructor call built.
	 */
	public static void show(){
		dialog.show();
	}
}
