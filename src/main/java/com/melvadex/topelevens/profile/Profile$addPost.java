/*
 * Uploads a new post from the profile composer, puts it at the top of the post list and then
 * resets the composer. doInBackground reads the shared Profile text and bitmap on the worker
 * thread. onPostExecute expects a JSON array whose first element describes the created post.
 */
package com.melvadex.topelevens.profile;

import android.os.AsyncTask;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.UploadImage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Profile$addPost extends AsyncTask<String, String, String>{

	@Override
	protected String doInBackground(String... params) {
		UploadImage uploadImage=new UploadImage(MainActivity.act);
		
		// Any stored bitmap is cleared unless hasPostImage is set, so a stale image is not sent
		// along with the text.
		if (!Profile.hasPostImage) 
			Profile.postBitmap=null;
		
		return uploadImage.addPost(Profile.postBitmap, Profile.postEdit.getText().toString(), "0", false);
	}
	
	@Override
	protected void onPostExecute(String result) {
		MyWaitingDialog.dismiss();
		
		try {
			View view=new View(MainActivity.act);
			
			JSONArray jsonArray=new JSONArray(result);
			
			JSONObject jsonObject=jsonArray.getJSONObject(0);
			
			view=PostManager.getPostView(jsonObject, true);
			
			view.setOnClickListener(Profile.postClickListener);
			
			// Index 0 places the new post above every post already loaded.
			Profile.postsContainer.addView(view,0);
			
			Profile.postImagePreview.setVisibility(View.GONE);
			
			// Clearing the flag means the next post goes out without this image, because
			// doInBackground nulls postBitmap when the flag is false.
			Profile.hasPostImage=false;
			
			Profile.postEdit.setText("");
			
			Profile.postImageBar.setVisibility(View.GONE);
			
			Profile.statusHint.setVisibility(View.VISIBLE);
			
			MainActivity.act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			
			GlobalInfo.setTextAndFont(Profile.addPhotoLabel, "افزودن عکس");
			
			
		} catch (JSONException e) {
			// A response that is not a JSON array with an object as its first element lands here,
			// and the composer keeps its text and image.
			e.printStackTrace();
			Toast.makeText(MainActivity.act, "خطا در ارسال پست", Toast.LENGTH_LONG).show();
		}
		
		
	}

	@Override
	protected void onPreExecute() {
		MyWaitingDialog.showDialogForTask(this);
	}
	
	

}
