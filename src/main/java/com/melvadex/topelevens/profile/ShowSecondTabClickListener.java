/*
 * Switches the profile to its second tab: the fans container is shown and the friends container
 * hidden. teamsTab takes the active header and orange text, and friendsTab takes the inactive
 * header and white text. Every style is set each time, so the result does not depend on the
 * earlier tab.
 */
package com.melvadex.topelevens.profile;

import android.graphics.Color;
import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;

class ShowSecondTabClickListener implements View.OnClickListener
{
    final Profile profile;

    ShowSecondTabClickListener(Profile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        Profile.friendsContainer.setVisibility(View.GONE);
        Profile.fansContainer.setVisibility(View.VISIBLE);
        Profile.friendsTab.setBackgroundResource(R.drawable.element_header_not_active);
        Profile.teamsTab.setBackgroundResource(R.drawable.element_header);
        Profile.friendsTab.setTextColor(Color.WHITE);
        Profile.teamsTab.setTextColor(MainActivity.act.getResources().getColor(R.color.orange));
    }
}
