/*
 * Deletes the post whose JSON is stored as the tag of the captured view. It starts a
 * PostClickListener$removePost task with the post's "id" and then closes the shared options
 * dialog.
 */
package com.melvadex.topelevens.profile;

import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

class RemovePostClickListener implements View.OnClickListener
{
    private final View view;
    final PostClickListener listener;

    RemovePostClickListener(PostClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a JSONObject holding "id"; it is read at click time, not when the
        // listener is built.
        JSONObject post = (JSONObject)view.getTag();
        PostClickListener$removePost post2 = new PostClickListener$removePost(this.listener);
        try {
            ParallelAsyncTask.setPoolExecutor(post2, post.getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even when the id lookup fails, so the dialog closes without a removal task.
        PostClickListener.optionsDialog.dismiss();
    }
}
