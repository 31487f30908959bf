/*
 * Holds the three views of one calendar cell, so ButtonAdapter can reuse them from the view's tag
 * without looking them up again.
 */
package com.melvadex.topelevens.calendar;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class ButtonAdapter$ViewHolder {
    public RelativeLayout calendarButtonRelativeLayout;
    public RelativeLayout calendarButtonMainRelativeLayout;
    public TextView calendarButtonTextView;
}
