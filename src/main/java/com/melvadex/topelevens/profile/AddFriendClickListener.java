/*
 * Opens the friend request dialog for the profile being viewed, pairing a new Profile$addFriend
 * with the id in Profile.userId converted to a string.
 */
package com.melvadex.topelevens.profile;

import android.view.View;

import com.melvadex.topelevens.friends.FriendRequestDialog;

class AddFriendClickListener implements View.OnClickListener
{
    final Profile$loadProfile loader;

    AddFriendClickListener(Profile$loadProfile loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(View v) {
        FriendRequestDialog.show(new Profile$addFriend(), new StringBuilder(String.valueOf(Profile.userId)).toString());
    }
}
