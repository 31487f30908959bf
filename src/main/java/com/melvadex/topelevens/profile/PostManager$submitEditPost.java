/*
 * Uploads an edited post in the background through UploadImage.addPost. On the UI thread it then
 * rebuilds the post row from the server reply and swaps it into the profile. All of its inputs
 * come from PostManager's static edit state, so PostManager.editPost must have run first.
 */
package com.melvadex.topelevens.profile;

import android.os.AsyncTask;
import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.server.UploadImage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostManager$submitEditPost extends AsyncTask<String, Void, String> {
	protected String doInBackground(String... params) {

		UploadImage uploadImage = new UploadImage(
				MainActivity.act);

		// an unchanged image is not uploaded again
		if (!PostManager.imageChanged) {
			PostManager.editImage = null;
		}

		// Sends the image or null, the current text, the post id and the deletion flag; the
		// returned string goes to onPostExecute.
		String ok = uploadImage.addPost(PostManager.editImage, PostManager.contentField.getText()
				.toString(), PostManager.postId, PostManager.imageDeleted);

		return ok;
	}

	protected void onPostExecute(String fileUrl) {
		MyWaitingDialog.dismissInDialog();

		try {
			// The reply must be a JSON array whose first object is the saved post. If parsing
			// fails, the trace is printed and the edit dialog stays open with editingView still
			// set.
			JSONObject data = new JSONArray(fileUrl).getJSONObject(0);

			View view = PostManager.getPostView(data, true);

			Profile.addEditedPost(PostManager.editingView, view);

			PostManager.editingView = null;

			PostManager.editDialog.dismiss();

		} catch (JSONException e) {

			e.printStackTrace();
		}

	}

	@Override
	protected void onPreExecute() {
		MyWaitingDialog.showDialogForTaskInDialog(this, PostManager.editDialog);
	}
}
