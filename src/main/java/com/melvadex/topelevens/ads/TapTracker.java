package com.melvadex.topelevens.ads;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Tells a tap on a WebView ad from a scroll over it: a gesture stays a tap while the finger keeps
 * within the touch slop of where it went down.
 */
class TapTracker {
    private float downX, downY;
    private boolean isTap;

    /** True only for the finger lift that ends a tap. */
    boolean endsTap(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            isTap = true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                isTap = false;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP && isTap) {
            isTap = false;
            return true;
        }
        return false;
    }
}
