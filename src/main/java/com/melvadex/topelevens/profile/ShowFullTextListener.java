/*
 * Raises the text's line limit to 20 and takes the clicked view out of the layout with GONE.
 */
package com.melvadex.topelevens.profile;

import android.view.View;
import android.widget.TextView;

class ShowFullTextListener implements View.OnClickListener {
    private final TextView text;

    ShowFullTextListener(TextView t) {
        text = t;
    }

    @Override
    public void onClick(View v) {
        text.setMaxLines(20);
        v.setVisibility(View.GONE);
    }
}
