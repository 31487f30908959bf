/*
 * Sets the expand button visible when the text spans more than three lines and hides it otherwise.
 * A view not yet laid out reports 0 lines, so the button stays hidden in that case.
 */
package com.melvadex.topelevens.profile;

import android.view.View;
import android.widget.TextView;

class LineCountRunnable implements Runnable
{
    private final TextView textView;
    private final TextView expandButton;

    LineCountRunnable(TextView textView, TextView expandButton) {
        this.textView = textView;
        this.expandButton = expandButton;
    }

    @Override
    public void run() {
        if (this.textView.getLineCount() > 3)
            this.expandButton.setVisibility(View.VISIBLE);
        else
            this.expandButton.setVisibility(View.GONE);
    }
}
