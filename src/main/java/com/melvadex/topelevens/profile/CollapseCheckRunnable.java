/*
 * Toggles the expand button by line count, so four or more lines show it and three or fewer hide
 * it.
 */
package com.melvadex.topelevens.profile;

import android.view.View;
import android.widget.TextView;

class CollapseCheckRunnable implements Runnable
{
    private final TextView textView;
    private final TextView expandButton;

    CollapseCheckRunnable(TextView textView, TextView expandButton) {
        this.textView = textView;
        this.expandButton = expandButton;
    }

    @Override
    public void run() {
        // Before the TextView has a layout getLineCount returns 0, so this must run after layout
        // for the button to appear.
        if (this.textView.getLineCount() > 3){
            this.expandButton.setVisibility(View.VISIBLE);
        }else{
            this.expandButton.setVisibility(View.GONE);
        }
    }
}
