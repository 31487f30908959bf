/*
 * Each click shows the friend request dialog with a fresh Profile$addFriend and the viewed user's
 * id, read from Profile.userId at click time as a string.
 */
package com.melvadex.topelevens.profile;

import android.view.View;

import com.melvadex.topelevens.friends.FriendRequestDialog;

class AddFriendDialogClickListener implements View.OnClickListener
{
    final Profile$removeFriend friend;

    AddFriendDialogClickListener(Profile$removeFriend friend) {
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        FriendRequestDialog.show(new Profile$addFriend(), new StringBuilder(String.valueOf(Profile.userId)).toString());
    }
}
