/*
 * Shows a logout confirmation dialog over MainActivity.act with a title, a message and two
 * buttons. The back button gets a DialogDismissListener that only closes the dialog; the yes
 * button gets a LogoutDialogListener holding the same dialog. Each call builds a new Dialog.
 */
package com.melvadex.topelevens.login;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

public class LogOut {

	public static void showAlert()
	{
		Dialog alert = new Dialog(MainActivity.act, android.R.style.Theme_Black_NoTitleBar);
		alert.setContentView(R.layout.dialog_warning_general);
		// A transparent window background lets the layout draw its own background instead of the
		// window's default one.
		alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		// texts .................................................................................
		TextView t = (TextView) alert.findViewById(R.id.dialog_box_title);
		GlobalInfo.setTextAndFont(t, "خروج از حساب کاربری");
		
		t = (TextView) alert.findViewById(R.id.dialog_box_message);
		GlobalInfo.setTextAndFont(t, "مطمئنی؟");
		
		Button b = (Button) alert.findViewById(R.id.dialog_button_no);
		GlobalInfo.setTextAndFont(b, "بازگشت");
		b.setOnClickListener(new DialogDismissListener(alert));
		
		b = (Button) alert.findViewById(R.id.dialog_button_yes);
		GlobalInfo.setTextAndFont(b, "بله");
		b.setOnClickListener(new LogoutDialogListener(alert));
		
		alert.show();
	}
}
