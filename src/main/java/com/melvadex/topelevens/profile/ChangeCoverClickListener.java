package com.melvadex.topelevens.profile;

import android.content.Intent;
import android.view.View;

import com.melvadex.topelevens.MainActivity;

/**
 * The "tap to change the cover" hint on the owner's profile. Opens the image picker; the picked
 * image comes back through MainActivity.onActivityResult (PROFILE_COVER) to Profile.gotCoverResult,
 * which crops and uploads it.
 */
class ChangeCoverClickListener implements View.OnClickListener
{
    final Profile$loadProfile loader;

    ChangeCoverClickListener(Profile$loadProfile loader) {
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
