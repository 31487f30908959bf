/*
 * Opens the left menu. It binds the shared adapter, switches the mode to LEFT, then runs the
 * slide-in animation.
 */
package com.melvadex.topelevens.sidemenu;

import android.view.View;

class ShowLeftMenuListener implements View.OnClickListener {
    final SideNavigationView outerView;

    ShowLeftMenuListener(SideNavigationView outerView) {
        this.outerView = outerView;
    }

    public void onClick(View v) {
        outerView.setMenuItems();
        outerView.setMode(SideNavigationView.Mode.LEFT);
        outerView.showMenu();
    }
}
