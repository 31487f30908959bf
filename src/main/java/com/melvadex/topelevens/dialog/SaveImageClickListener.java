/*
 * Save button handler: it closes the file-name dialog, makes sure a yaazdah folder exists under
 * external storage, and writes SetFileNameDialog.bitmap there as a PNG named from the edit text. A
 * toast reports the outcome, and a saved file is handed to SingleMediaScanner.
 */
package com.melvadex.topelevens.dialog;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.util.PersianReshape;
import com.melvadex.topelevens.util.SingleMediaScanner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class SaveImageClickListener implements View.OnClickListener {
	final SetFileNameDialog owner;
	SaveImageClickListener(SetFileNameDialog l){
		owner = l;
	}
	@Override
	public void onClick(View v) {
		
		SetFileNameDialog.dialog.dismiss();
		
		File root = Environment.getExternalStorageDirectory();
		File myDir = new File(root.toString() + "/yaazdah/"); 
		
		// true when the folder is missing and could not be created
		boolean result = false;
		if (!myDir.exists()) {
			result = !myDir.mkdir();
		}
		
		if(result){
			Toast.makeText(MainActivity.act.getApplicationContext(), "Error during image saving", Toast.LENGTH_LONG).show();
		}
		else{
			// The dialog is already dismissed, but its views still exist, so the typed name can
			// still be read.
			EditText edit = (EditText) SetFileNameDialog.dialog.findViewById(R.id.edittext); 
			String fname = edit.getText().toString() + ".png";
			File file = new File(myDir, fname);
			
			try {
				FileOutputStream out = new FileOutputStream(file);
				try {
				    // PNG is lossless, so the quality value 100 does not change the output.
				    SetFileNameDialog.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				    out.flush();
				} finally {
				    // Closing in finally releases the stream even when compress or flush throws.
				    out.close();
				}
			    // From here on, result means success, the reverse of its meaning before this
			    // block.
			    result = true;
			} 
			catch (FileNotFoundException e){
				result = false;
				e.printStackTrace();
			} 
			catch (IOException e){
				result = false;
				e.printStackTrace();
			}
			
			if(result){
				Toast.makeText(MainActivity.act.getApplicationContext(), PersianReshape.reshape("فایل مورد نظر با موفقیت ذخیره شد"), Toast.LENGTH_LONG).show();
				new SingleMediaScanner(MainActivity.act, file);
			}
			else{
				Toast.makeText(MainActivity.act.getApplicationContext(), PersianReshape.reshape("خطا"), Toast.LENGTH_LONG).show();
			}
		}
	}
}
