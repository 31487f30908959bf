/*
 * Shows a confirmation prompt, built anew on each call. The back button only closes the prompt,
 * while the yes button closes it and finishes MainActivity.act.
 */
package com.melvadex.topelevens.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

public class MyExit {
	public static void showAlert() {
		// The dialog is a local rather than a static field, so each listener receives it through
		// its constructor.
		final Dialog dialog = new Dialog(MainActivity.act, android.R.style.Theme_Black_NoTitleBar);
		dialog.setContentView(R.layout.dialog_exit);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		GlobalInfo.setTextAndFont(((TextView)dialog.findViewById(R.id.exitTitleText)), "خروج از حساب برنامه");
		GlobalInfo.setTextAndFont(((TextView)dialog.findViewById(R.id.exitContentText)), "مطمئنی؟");
		
		final Button backButton = (Button)dialog.findViewById(R.id.exitBack);
		GlobalInfo.setTextAndFont(backButton, "بازگشت");
		backButton.setOnClickListener(new BackClickListener(dialog));
		
		final Button yesButton = (Button)dialog.findViewById(R.id.yes);
		GlobalInfo.setTextAndFont(yesButton, "بله");
		// ExitClickListener dismisses the prompt before finishing the activity.
		yesButton.setOnClickListener(new ExitClickListener(dialog));
		
		dialog.show();
	}
}
