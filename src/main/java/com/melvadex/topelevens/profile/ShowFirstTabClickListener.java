/*
 * Switches the profile to its first tab: the friends container is shown and the fans container
 * hidden. friendsTab gets the active header with orange text, and teamsTab gets the inactive
 * header with white text. Both tabs are restyled on every click, whatever was active before.
 */
package com.melvadex.topelevens.profile;

import android.graphics.Color;
import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;

class ShowFirstTabClickListener implements View.OnClickListener
{
    final Profile profile;

    ShowFirstTabClickListener(Profile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        Profile.friendsContainer.setVisibility(View.VISIBLE);
        Profile.fansContainer.setVisibility(View.GONE);
        Profile.friendsTab.setBackgroundResource(R.drawable.element_header);
        Profile.teamsTab.setBackgroundResource(R.drawable.element_header_not_active);
        Profile.friendsTab.setTextColor(MainActivity.act.getResources().getColor(R.color.orange));
        Profile.teamsTab.setTextColor(Color.WHITE);
    }
}
