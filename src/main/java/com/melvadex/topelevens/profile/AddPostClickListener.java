/*
 * Starts a new Profile$addPost task through ParallelAsyncTask.setPoolExecutor on each click,
 * passing no arguments to it.
 */
package com.melvadex.topelevens.profile;

import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class AddPostClickListener implements View.OnClickListener
{
    final Profile profile;

    AddPostClickListener(Profile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        ParallelAsyncTask.setPoolExecutor(new Profile$addPost());
    }
}
