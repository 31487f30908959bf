/*
 * Toggles moreView by line count: more than three lines makes it visible, and three or fewer make
 * it GONE.
 */
package com.melvadex.topelevens.profile;

import android.view.View;
import android.widget.TextView;

class ToggleMoreOnLinesTask implements Runnable {
    private final TextView text;
    private final TextView moreView;

    ToggleMoreOnLinesTask(TextView t, TextView m) {
        text = t;
        moreView = m;
    }

    @Override
    public void run() {
        // This needs the text already laid out, because before layout getLineCount() returns 0 and
        // moreView is hidden.
        if(text.getLineCount()>3)
            moreView.setVisibility(View.VISIBLE);
        else
            moreView.setVisibility(View.GONE);
    }
}
