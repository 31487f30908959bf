package com.melvadex.topelevens.profile;

import android.content.Intent;
import android.view.View;

import com.melvadex.topelevens.MainActivity;

/**
 * Opens the image picker for a new post. The picked image comes back through
 * MainActivity.onActivityResult (PROFILE_POST) to Profile.gotPostImage.
 */
class AddImageClickListener implements View.OnClickListener
{
    final Profile profile;

    AddImageClickListener(Profile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        MainActivity.act.startActivityForResult(Intent.createChooser(intent, "Select Picture"), MainActivity.PROFILE_POST);
    }
}
