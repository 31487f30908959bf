/*
 * Puts the status composer into typing mode: hides the hint, shows the image bar and asks
 * Profile.postEdit for focus.
 */
package com.melvadex.topelevens.profile;

import android.view.View;

import com.melvadex.topelevens.MainActivity;

class ShowSearchInputClickListener implements View.OnClickListener
{
    final Profile profile;

    ShowSearchInputClickListener(Profile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        Profile.statusHint.setVisibility(View.GONE);
        Profile.postImageBar.setVisibility(View.VISIBLE);
        if (Profile.postEdit.requestFocus()) {
            // The soft input mode is changed only when requestFocus reports that the edit text
            // took focus.
            MainActivity.act.getWindow().setSoftInputMode(5);
        }
    }
}
