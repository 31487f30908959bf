/*
 * Opens the post editor for the view stored in PostClickListener.lastClickedView, then closes the
 * shared options dialog in PostClickListener.optionsDialog.
 */
package com.melvadex.topelevens.profile;

import android.view.View;

class EditPostClickListener implements View.OnClickListener
{
    final PostClickListener listener;

    EditPostClickListener(PostClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        PostManager.editPost(PostClickListener.lastClickedView);
        PostClickListener.optionsDialog.dismiss();
    }
}
