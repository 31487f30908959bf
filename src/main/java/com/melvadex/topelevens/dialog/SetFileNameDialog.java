/*
 * Holds the shared save-file dialog in static fields. The constructor builds the dialog and wires
 * the cancel and save listeners, and show stores the bitmap to save and prefills the file name.
 * SaveImageClickListener reads both the dialog and the bitmap from these statics, so the
 * constructor must run before show, and each call to show replaces the pending bitmap.
 */
package com.melvadex.topelevens.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

public class SetFileNameDialog {
	static Dialog dialog;
	private static Button cancelButton, saveButton;
	public static Bitmap bitmap;

	public  SetFileNameDialog(Activity act) {
		
		dialog = new Dialog(MainActivity.act, android.R.style.Theme_Black_NoTitleBar);
		dialog.setContentView(R.layout.dialog_get_file_name);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		// Names the folder that SaveImageClickListener writes into.
		GlobalInfo.setTextAndFont(((TextView)dialog.findViewById(R.id.folderText)), "yaazdah/");
		GlobalInfo.setTextAndFont(((TextView)dialog.findViewById(R.id.loginText)), "ذخیره فایل");
		
		cancelButton = (Button)dialog.findViewById(R.id.saveCancel);
		GlobalInfo.setTextAndFont(cancelButton, "انصراف");
		cancelButton.setOnClickListener(new CancelFileNameListener(this));
		
		saveButton = (Button)dialog.findViewById(R.id.save);
		GlobalInfo.setTextAndFont(saveButton, "ذخیره");
		saveButton.setOnClickListener(new SaveImageClickListener(this));
	}
	
	public static void show(Bitmap bitmap, String initValue){
		SetFileNameDialog.bitmap = bitmap;
		EditText edit = (EditText)dialog.findViewById(R.id.edittext); 
		// The prefilled name gets .png appended when it is saved.
		edit.setText(initValue);
		dialog.show();
	}
}
