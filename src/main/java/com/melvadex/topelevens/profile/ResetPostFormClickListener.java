/*
 * Drops the image from the post edit form: hides the image area, clears imageChanged, sets
 * imageDeleted and resets the label to its default caption.
 */
package com.melvadex.topelevens.profile;

import android.view.View;

import com.melvadex.topelevens.globalinfo.GlobalInfo;

class ResetPostFormClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View view) {
        PostManager.imageContainer.setVisibility(View.GONE);
        PostManager.imageChanged = false;
        GlobalInfo.setTextAndFont(PostManager.imageLabel, "افزودن عکس");
        PostManager.imageDeleted = true;
    }
}
