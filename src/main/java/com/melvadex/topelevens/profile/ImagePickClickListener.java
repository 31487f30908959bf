package com.melvadex.topelevens.profile;

import android.content.Intent;
import android.view.View;

import com.melvadex.topelevens.MainActivity;

/**
 * The add/change image button of the edit-post dialog. Opens the image picker; the picked image
 * comes back through MainActivity.onActivityResult (EDIT_POST) to PostManager.gotEditPostImage.
 */
class ImagePickClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        MainActivity.act.startActivityForResult(Intent.createChooser(intent, "Select Picture"), MainActivity.EDIT_POST);
    }
}
