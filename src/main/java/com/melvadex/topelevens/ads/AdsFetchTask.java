/*
 * Fetches one ad description in the background and renders it into the container held by an
 * AdsLoader. The loader starts this task, and when the JSON array arrives onPostExecute hands it
 * to displayAds. displayAds clears the container, hides it when the array is empty, and otherwise
 * inflates a layout chosen by the first row's "type". The row's "dialog" flag picks a listener
 * that either opens a dialog webview or launches a browser intent. Each listener keeps this task
 * and the row, and starts a click report with the row's id.
 */
package com.melvadex.topelevens.ads;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.server.ImageDownloader;
import com.melvadex.topelevens.server.broadcast$getAd;

import ir.adad.AdView;

import org.json.JSONArray;
import org.json.JSONObject;

class AdsFetchTask extends broadcast$getAd {
    /**
     * Shares adContainer and adImage with the loader; an image ad writes its ImageView back into
     * the loader's field.
     */
    final AdsLoader adsLoader;

    AdsFetchTask(AdsLoader _adsLoader) {
        super();
        adsLoader = _adsLoader;
    }

    protected void displayAds(JSONArray result) {
        super.onPostExecute(result);
        // Each inflate below attaches to the container, so old children are removed first;
        // otherwise a second result would stack a new ad beside the previous one.
        if (adsLoader.adContainer.getChildCount() > 0) {
            adsLoader.adContainer.removeAllViews();
        }
        JSONObject row;
        try {
            if (result.length() == 0)
                adsLoader.adContainer.setVisibility(View.GONE);
            else {
                adsLoader.adContainer.setVisibility(View.VISIBLE);
                // Only the first row is read and any further rows are ignored; a type matching
                // none of the branches leaves the container visible but empty.
                row = result.getJSONObject(0);
                String type = row.getString("type");
                if (type.equals("adad")) {
                    // Inflating with a root attaches the layout and returns the container itself,
                    // so findViewById searches the whole container.
                    AdView adView = (AdView) MainActivity.act.getLayoutInflater().inflate(R.layout.ads_adad, adsLoader.adContainer)
                            .findViewById(R.id.adViewAdad);
                    adView.activate();
                } else if (type.equals("web")) {
                    String imageUrl = row.getString("image");
                    View layout = MainActivity.act.getLayoutInflater().inflate(R.layout.ads_webview, adsLoader.adContainer);
                    WebView webView = layout.findViewById(R.id.webView);
                    webView.loadUrl(imageUrl);
                    // getBoolean throws when "dialog" is missing; the catch only logs it, and by
                    // then the webview has already started loading the image URL.
                    if (row.getBoolean("dialog"))
                        webView.setOnTouchListener(new DialogAdTouchListener(this, row));
                    else
                        webView.setOnTouchListener(new UrlAdTouchListener(this, row));
                } else if (type.equals("image")) {
                    View layout = MainActivity.act.getLayoutInflater().inflate(R.layout.ads_image, adsLoader.adContainer);
                    adsLoader.adImage = (ImageView) layout.findViewById(R.id.adImageView);
                    ImageDownloader downloader = new ImageDownloader(MainActivity.act);
                    String path = MainActivity.act.getFilesDir().getAbsolutePath().toString();
                    adsLoader.adImage.setVisibility(View.VISIBLE);
                    downloader.download(row.getString("image"), adsLoader.adImage, path);
                    if (row.getBoolean("dialog"))
                        adsLoader.adImage.setOnClickListener(new DialogAdClickListener(this, row));
                    else
                        adsLoader.adImage.setOnClickListener(new UrlAdClickListener(this, row));
                }
            }
        } catch (Exception exp) {
            // JSON and cast failures are only logged, and the container keeps whatever was
            // inflated before the failure.
            exp.printStackTrace();
        }

    }


    /**
     * The background result is forwarded here, so the views are built on the task's post-execute
     * callback.
     */
    @Override
    protected void onPostExecute(JSONArray result) {
        displayAds(result);
    }

}
