/*
 * TextView that measures itself as a square, using the smaller of its measured width and height;
 * for example, 120×90 becomes 90×90.
 */
package com.melvadex.topelevens.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CalendarDateTextView extends TextView {

    public CalendarDateTextView(Context context,
                                AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure must run first so getMeasuredWidth and getMeasuredHeight hold the values
        // this method reads.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        int dimen = Math.min(measuredWidth, measuredHeight);

        setMeasuredDimension(dimen, dimen);
    }

}
