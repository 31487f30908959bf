/*
 * Shows the friends list built from the JSON array captured at construction, calling
 * Friends.showFriendsListFromJson with false as its second argument.
 */
package com.melvadex.topelevens.profile;

import android.view.View;

import com.melvadex.topelevens.friends.Friends;

import org.json.JSONArray;

class ShowFriendsClickListener implements View.OnClickListener
{
    final Profile$loadProfile loader;
    private final JSONArray friends;

    ShowFriendsClickListener(Profile$loadProfile loader, JSONArray friends) {
        this.loader = loader;
        this.friends = friends;
    }

    @Override
    public void onClick(View v) {
        Friends.showFriendsListFromJson(this.friends, false);
    }
}
