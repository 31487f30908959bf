/*
 * Each click calls the static Profile.showRemoveFriendAlert, which builds the alert itself.
 */
package com.melvadex.topelevens.profile;

import android.view.View;

class RemoveFriendAlertClickListener implements View.OnClickListener
{
    final Profile$loadProfile loader;

    RemoveFriendAlertClickListener(Profile$loadProfile loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(View view) {
        Profile.showRemoveFriendAlert();
    }
}
