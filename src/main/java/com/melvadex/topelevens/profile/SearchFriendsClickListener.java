/*
 * Starts a friend search with the text in Profile.searchEdit. It first saves that text in
 * Profile.searchQuery and passes "0" as the task's second argument.
 */
package com.melvadex.topelevens.profile;

import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class SearchFriendsClickListener implements View.OnClickListener
{
    final Profile$loadProfile loader;

    SearchFriendsClickListener(Profile$loadProfile loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(View v) {
        Profile$searchFriends searchFriends = new Profile$searchFriends(this.loader.profile);
        Profile.searchQuery = Profile.searchEdit.getText().toString();
        ParallelAsyncTask.setPoolExecutor(searchFriends, Profile.searchEdit.getText().toString(), "0");
    }
}
