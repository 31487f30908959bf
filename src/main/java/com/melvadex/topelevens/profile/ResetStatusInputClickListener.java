/*
 * Returns the status composer to its idle look: hides the image preview and image bar, clears the
 * text and the image flag, and shows the hint again.
 */
package com.melvadex.topelevens.profile;

import android.view.View;

class ResetStatusInputClickListener implements View.OnClickListener
{
    final Profile profile;

    ResetStatusInputClickListener(Profile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        Profile.postImagePreview.setVisibility(View.GONE);
        Profile.hasPostImage = false;
        Profile.postEdit.setText("");
        Profile.postImageBar.setVisibility(View.GONE);
        Profile.statusHint.setVisibility(View.VISIBLE);
    }
}
