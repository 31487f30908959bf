/*
 * Opens the purchase item list on the shared activity when clicked, always passing the argument
 * "0".
 */
package com.melvadex.topelevens.matchdetail;

import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.purchase.purchase;

class PurchaseClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        purchase.showPurchaseItems(MainActivity.act, "0");
    }
}
