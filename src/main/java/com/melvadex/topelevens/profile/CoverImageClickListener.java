package com.melvadex.topelevens.profile;

import android.content.Intent;
import android.view.View;

import com.melvadex.topelevens.MainActivity;

/**
 * A tap on the cover image of the owner's profile changes the cover, as the hint does: opens the
 * image picker with PROFILE_COVER (MainActivity.onActivityResult -> Profile.gotCoverResult).
 */
class CoverImageClickListener implements View.OnClickListener
{
    final Profile$loadProfile loader;

    CoverImageClickListener(Profile$loadProfile loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        MainActivity.act.startActivityForResult(Intent.createChooser(intent, "Select Picture"), MainActivity.PROFILE_COVER);
    }
}
