/*
 * Submits the text currently in Profile.statusEdit by starting a Profile$setStatus task bound to
 * this Profile.
 */
package com.melvadex.topelevens.profile;

import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class SetStatusClickListener implements View.OnClickListener
{
    final Profile profile;

    SetStatusClickListener(Profile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        ParallelAsyncTask.setPoolExecutor(new Profile$setStatus(this.profile), Profile.statusEdit.getText().toString());
    }
}
