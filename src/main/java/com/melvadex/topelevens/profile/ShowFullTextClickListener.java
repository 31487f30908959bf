/*
 * Raises the text view's limit to 20 lines and hides the clicked view, so text longer than 20
 * lines stays cut off.
 */
package com.melvadex.topelevens.profile;

import android.view.View;
import android.widget.TextView;

class ShowFullTextClickListener implements View.OnClickListener
{
    private final TextView textView;

    ShowFullTextClickListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        this.textView.setMaxLines(20);
        v.setVisibility(View.GONE);
    }
}
