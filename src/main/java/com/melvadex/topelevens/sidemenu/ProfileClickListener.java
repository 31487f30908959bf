/*
 * Handles a click on the profile area. It stops the live score timer, closes the menu, and resets
 * the page stack to a single entry before showing the profile page.
 */
package com.melvadex.topelevens.sidemenu;

import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.PageInfoHolder;
import com.melvadex.topelevens.livescore.LiveScoreExpandableListView;
import com.melvadex.topelevens.util.PageManager;

class ProfileClickListener implements android.view.View.OnClickListener {

    final SideNavigationView outerView;

    ProfileClickListener(SideNavigationView urlAS) {
        outerView = urlAS;
    }

    @Override
    public void onClick(View v) {
        // stop the live score refresh
        try {
            // When no timer exists this throws NullPointerException, which the empty catch
            // swallows.
            LiveScoreExpandableListView.refreshTimer.cancel();
            LiveScoreExpandableListView.refreshTimer = null;
        } catch (Exception e) {
        }
        MainActivity.snv.hideMenu();
        MainActivity.pageStack.clear();
        MainActivity.pageStack.add(new PageInfoHolder(0));
        PageManager.showProfile(0);
    }
}
