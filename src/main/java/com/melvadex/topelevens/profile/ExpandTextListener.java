/*
 * Lets the text grow to at most 20 lines and hides the clicked view, so it expands only once.
 */
package com.melvadex.topelevens.profile;

import android.view.View;
import android.widget.TextView;

class ExpandTextListener implements View.OnClickListener {
    private final TextView text;

    ExpandTextListener(TextView t) {
        text = t;
    }

    @Override
    public void onClick(View v) {
        text.setMaxLines(20);
        v.setVisibility(View.GONE);
    }
}
