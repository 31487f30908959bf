/*
 * Requests more posts by starting a Profile$getMorePosts task bound to this Profile, passing the
 * viewed user id and the current Profile.postCount, both as strings.
 */
package com.melvadex.topelevens.profile;

import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class LoadMorePostsClickListener implements View.OnClickListener
{
    final Profile profile;

    LoadMorePostsClickListener(Profile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        ParallelAsyncTask.setPoolExecutor(new Profile$getMorePosts(this.profile), new StringBuilder(String.valueOf(Profile.userId)).toString(), new StringBuilder(String.valueOf(Profile.postCount)).toString());
    }
}
