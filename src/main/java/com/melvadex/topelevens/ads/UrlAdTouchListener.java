package com.melvadex.topelevens.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.util.ParallelAsyncTask;

import org.json.JSONObject;

class UrlAdTouchListener implements View.OnTouchListener {
    final AdsFetchTask fetchTask;
    private final JSONObject adJson;
    private float downX, downY;
    private boolean isTap;

    UrlAdTouchListener(AdsFetchTask _fetchTask, JSONObject row) {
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
        if (event.getAction() == MotionEvent.ACTION_UP && isTap) {
            isTap = false;
            try {
                // The click is reported before "url" is read, so a missing url still counts the
                // click.
                ParallelAsyncTask.setPoolExecutor(new AdsLoader$mClickAd(), adJson.getString("id"), "hash");
                String url = adJson.getString("url");
                Intent browser = new Intent(Intent.ACTION_VIEW);
                browser.setData(Uri.parse(url));
                MainActivity.act.startActivity(browser);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returning false leaves the event unconsumed, so the WebView keeps scrolling and handling
        // its own touches.
        return false;
    }
}
