/*
 * Click listener on the right overlay that closes the open side menu by calling hideMenu on its
 * owning view.
 */
package com.melvadex.topelevens.sidemenu;

import android.view.View;

class DismissMenuListener implements android.view.View.OnClickListener {

    final SideNavigationView outerView;

    DismissMenuListener(SideNavigationView outerView) {
        this.outerView = outerView;
    }

    public void onClick(View v) {
        outerView.hideMenu();
    }
}
