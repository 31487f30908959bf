/*
 * Click handler for image ads whose row has "dialog" true: it opens the row's "dialogurl" in the
 * app's ads webview and starts a click report for the row's "id".
 */
package com.melvadex.topelevens.ads;

import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.util.ParallelAsyncTask;

import org.json.JSONObject;

class DialogAdClickListener implements View.OnClickListener {
    final AdsFetchTask fetchTask;
    private final JSONObject adJson;

    DialogAdClickListener(AdsFetchTask _fetchTask, JSONObject row) {
        fetchTask = _fetchTask;
        adJson = row;
    }

    @Override
    public void onClick(View v) {
        try {
            // The dialog opens before "id" is read, so a row without an id still shows the dialog
            // but sends no report; the exception is only logged.
            MainActivity.showMoreAdsWebview(adJson.getString("dialogurl"));
            ParallelAsyncTask.setPoolExecutor(new AdsLoader$mClickAd(), adJson.getString("id"), "hash");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
