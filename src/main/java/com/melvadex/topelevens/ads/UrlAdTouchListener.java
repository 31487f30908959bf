/*
 * Touch handler for webview ads whose row has "dialog" false. Every touch event is passed to a
 * TapTracker. Only when the tracker reports a finished tap is the click reported and the row's
 * "url" opened, in the same order as UrlAdClickListener.
 */
package com.melvadex.topelevens.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.util.ParallelAsyncTask;

import org.json.JSONObject;

class UrlAdTouchListener implements View.OnTouchListener {
    final AdsFetchTask fetchTask;
    private final JSONObject adJson;
    private final TapTracker taps = new TapTracker();

    UrlAdTouchListener(AdsFetchTask _fetchTask, JSONObject row) {
        fetchTask = _fetchTask;
        adJson = row;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Each event goes through the tracker, including those that do not end a tap, so the
        // tracker can follow the whole touch sequence.
        if (taps.endsTap(v, event)) {
            try {
                ParallelAsyncTask.setPoolExecutor(new AdsLoader$mClickAd(), adJson.getString("id"), "hash");
                String url = adJson.getString("url");
                Intent browser = new Intent(Intent.ACTION_VIEW);
                browser.setData(Uri.parse(url));
                MainActivity.act.startActivity(browser);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returning false leaves the event unconsumed, so the WebView still receives it and can
        // handle its own touches.
        return false;
    }
}
