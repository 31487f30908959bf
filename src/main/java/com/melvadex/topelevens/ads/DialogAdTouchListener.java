package com.melvadex.topelevens.ads;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.util.ParallelAsyncTask;

import org.json.JSONObject;

/**
 * Opens the ad's dialog page when a WebView ad is tapped, then reports the click.
 */
class DialogAdTouchListener implements View.OnTouchListener {
    final AdsFetchTask fetchTask;
    private final JSONObject adJson;
    private float downX, downY;
    private boolean isTap;

    DialogAdTouchListener(AdsFetchTask _fetchTask, JSONObject row) {
        fetchTask = _fetchTask;
        adJson = row;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            isTap = true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                isTap = false;
            }
        }
        // Acts only on the lift of a tap, so one tap triggers a single dialog and a single report,
        // and a scroll over the ad none.
        if (event.getAction() == MotionEvent.ACTION_UP && isTap) {
            isTap = false;
            try {
                MainActivity.showMoreAdsWebview(adJson.getString("dialogurl"));
                ParallelAsyncTask.setPoolExecutor(new AdsLoader$mClickAd(), adJson.getString("id"), "hash");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returning false leaves the event unconsumed, so the WebView still handles its own
        // touches.
        return false;
    }
}
