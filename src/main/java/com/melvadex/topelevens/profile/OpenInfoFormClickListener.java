/*
 * Starts InfoFormActivity with an explicit Intent built from MainActivity.act, so that static
 * activity reference must be set when the click happens.
 */
package com.melvadex.topelevens.profile;

import android.content.Intent;
import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.login.InfoFormActivity;

class OpenInfoFormClickListener implements View.OnClickListener
{
    final Profile$loadProfile loader;

    OpenInfoFormClickListener(Profile$loadProfile loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(View v) {
        MainActivity.act.startActivity(new Intent(MainActivity.act, InfoFormActivity.class));
    }
}
