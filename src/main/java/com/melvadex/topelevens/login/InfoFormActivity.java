/*
 * Hosts the profile form as its own screen and passes the photo picker's result back to it.
 * onCreate builds and shows an InfoFrom on this activity and sets the static
 * hasIndependentActivity, so a successful update finishes this activity. When the chooser started
 * with request code 563 returns OK, the chosen image is opened through the content resolver,
 * decoded and handed to MainActivity.infoForm.gotImageResult.
 */
package com.melvadex.topelevens.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.melvadex.topelevens.MainActivity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class InfoFormActivity extends Activity {

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
		
		super.onActivityResult(requestCode, resultCode, returnedIntent);
		
		switch (requestCode) {
			
			// picture chosen for the profile photo
			case 563:
				
				if (resultCode == RESULT_OK) {
					
					Uri fullImagePath = returnedIntent.getData();
					InputStream image = null;
					
					try
					{
						image = getContentResolver().openInputStream(fullImagePath);
					} 
					catch (FileNotFoundException e)
					{
						e.printStackTrace();
						// A missing file ends handling here, so the form is not touched.
						break;
					}
					
					Bitmap bmp = BitmapFactory.decodeStream(image);
					try
					{
						image.close();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
					MainActivity.infoForm.gotImageResult(bmp);
					
				}
				break;
				
			default:
				break;
				
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InfoFrom infoForm = new InfoFrom(InfoFormActivity.this);
		infoForm.show();
		infoForm.hasIndependentActivity = true;
	}

}
