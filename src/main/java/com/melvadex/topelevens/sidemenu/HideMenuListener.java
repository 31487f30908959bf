/*
 * Click listener on the left overlay that slides the open side menu away by calling hideMenu on
 * its owning view.
 */
package com.melvadex.topelevens.sidemenu;

import android.view.View;

class HideMenuListener implements android.view.View.OnClickListener {

    final SideNavigationView outerView;

    HideMenuListener(SideNavigationView outerView) {
        this.outerView = outerView;
    }

    public void onClick(View v) {
        outerView.hideMenu();
    }
}
