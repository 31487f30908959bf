/*
 * Opens the purchase item list on the main activity for the viewed user, passing Profile.userId
 * converted to a string.
 */
package com.melvadex.topelevens.profile;

import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.purchase.purchase;

class ShowPurchaseItemsClickListener implements View.OnClickListener
{
    final Profile$loadProfile loader;

    ShowPurchaseItemsClickListener(Profile$loadProfile loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(View v) {
        purchase.showPurchaseItems(MainActivity.act, new StringBuilder(String.valueOf(Profile.userId)).toString());
    }
}
