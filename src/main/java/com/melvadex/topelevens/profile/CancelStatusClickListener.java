/*
 * Discards the photo chosen for a status post: clears the Profile.hasPostImage flag, hides the
 * preview and resets the photo label to its fixed default caption.
 */
package com.melvadex.topelevens.profile;

import android.view.View;

import com.melvadex.topelevens.globalinfo.GlobalInfo;

class CancelStatusClickListener implements View.OnClickListener
{
    final Profile profile;

    CancelStatusClickListener(Profile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        Profile.hasPostImage = false;
        Profile.postImagePreview.setVisibility(View.GONE);
        GlobalInfo.setTextAndFont(Profile.addPhotoLabel, "افزودن عکس");
    }
}
