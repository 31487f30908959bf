/*
 * Delegates each click to the static Profile.showRemoveFriendAlert, so the alert is built by
 * Profile rather than here.
 */
package com.melvadex.topelevens.profile;

import android.view.View;

class RemoveFriendActionClickListener implements View.OnClickListener
{
    final Profile$addFriend friend;

    RemoveFriendActionClickListener(Profile$addFriend friend) {
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        Profile.showRemoveFriendAlert();
    }
}
