/*
 * Click handler for image ads whose row has "dialog" false. It first starts a click report for the
 * row's "id", then opens the row's "url" with an ACTION_VIEW intent. Android routes that intent to
 * whichever app handles the link.
 */
package com.melvadex.topelevens.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.util.ParallelAsyncTask;

import org.json.JSONObject;

class UrlAdClickListener implements View.OnClickListener {
    final AdsFetchTask fetchTask;
    private final JSONObject adJson;

    UrlAdClickListener(AdsFetchTask _fetchTask, JSONObject row) {
        fetchTask = _fetchTask;
        adJson = row;
    }

    @Override
    public void onClick(View v) {
        try {
            // The report is started before "url" is read, so a row without a url still counts the
            // click even though nothing opens.
            ParallelAsyncTask.setPoolExecutor(new AdsLoader$mClickAd(), adJson.getString("id"), "hash");
            String url = adJson.getString("url");
            Intent browser = new Intent(Intent.ACTION_VIEW);
            browser.setData(Uri.parse(url));
            // startActivity throws when no app can handle the URI; the catch only logs it.
            MainActivity.act.startActivity(browser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
