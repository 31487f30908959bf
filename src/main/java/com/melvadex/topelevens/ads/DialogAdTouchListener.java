package com.melvadex.topelevens.ads;

import android.view.MotionEvent;
import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.util.ParallelAsyncTask;

import org.json.JSONObject;

/**
 * Opens the ad's dialog page when a WebView ad is tapped, then reports the click.
 */
class DialogAdTouchListener implements View.OnTouchListener {
    final AdsFetchTask fetchTask;
    private final JSONObject adJson;
    private final TapTracker taps = new TapTracker();

    DialogAdTouchListener(AdsFetchTask _fetchTask, JSONObject row) {
        fetchTask = _fetchTask;
        adJson = row;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts only on the lift of a tap, so one tap triggers a single dialog and a single report,
        // and a scroll over the ad none.
        if (taps.endsTap(v, event)) {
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
