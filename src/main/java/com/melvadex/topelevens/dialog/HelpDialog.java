/*
 * Builds and shows a new title-and-text dialog on each call to show, using MainActivity.act as its
 * context and wiring no buttons of its own.
 */
package com.melvadex.topelevens.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

public class HelpDialog {
	public static void show(String title, String content) {
		final Dialog dialog = new Dialog(MainActivity.act, android.R.style.Theme_Black_NoTitleBar);
		dialog.setContentView(R.layout.dialog_help);
		// A transparent window background lets the layout's own shapes show instead of the theme's
		// black fill.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	
		GlobalInfo.setTextAndFont((TextView)dialog.findViewById(R.id.titleText), title);
		GlobalInfo.setTextAndFont((TextView)dialog.findViewById(R.id.contentText), content);
		
		dialog.show();
	}
}
