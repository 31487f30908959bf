/*
 * Passes the bitmap shown in the clicked image to SetFileNameDialog, with a suggested name built
 * from the post id; for example, id 42 gives "post_42".
 */
package com.melvadex.topelevens.profile;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.melvadex.topelevens.dialog.SetFileNameDialog;

import org.json.JSONException;
import org.json.JSONObject;

class PostImageSaveListener implements View.OnClickListener {
    private final JSONObject postJson;

    PostImageSaveListener(JSONObject j) {
        postJson = j;
    }

    @Override
    public void onClick(View v) {
        // The clicked view must be an ImageView holding a BitmapDrawable; otherwise a
        // ClassCastException is thrown outside the try.
        ImageView b = (ImageView) v;
        Bitmap bitmap = ((BitmapDrawable)b.getDrawable()).getBitmap();
        try {
            SetFileNameDialog.show(bitmap,"post_"+postJson.getString("id"));
        }
        catch(JSONException e) {
            e.printStackTrace();
        }

    }
}
