/*
 * Uploads the cropped cover that Profile.gotCoverResult stores in Profile.coverBitmap, then shows
 * the returned cover. With no bitmap the task returns null, and onPostExecute only dismisses the
 * waiting dialog.
 */
package com.melvadex.topelevens.profile;

import android.os.AsyncTask;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.server.UploadImage;

import java.io.File;

public class Profile$uploadimage extends AsyncTask<String, String, String>{

	@Override
	protected String doInBackground(String... params) {
		if (Profile.coverBitmap==null) {
			return null;
		}
		
		UploadImage uploadImage=new UploadImage(MainActivity.act);
		
		return uploadImage.uploadCover(Profile.coverBitmap);
	}

	@Override
	protected void onPostExecute(String result) {
		MyWaitingDialog.dismiss();
		// Results of ten characters or fewer are ignored. For a result such as a/b/c.jpg, the last
		// path segment, c.jpg, names the cached file under MainActivity.address.
		if (result!=null && result.length()>10) {
			// drop the cached copy so the new cover gets downloaded
			if (result.indexOf(".")!=-1) {
				String [] names=result.split("/");
				File oldImage=new File(MainActivity.address+"/"+names[names.length-1]);
				if (oldImage.exists()) 
					oldImage.delete();
			}
			Profile.imageDownloader.download(result, Profile.coverImage, MainActivity.address);
		}
	}

	@Override
	protected void onPreExecute() {
		MyWaitingDialog.showDialogForTask(this);
	}
	
	
}
