package com.melvadex.topelevens;

// WebViewClient of the ads dialog (MainActivity.showMoreAdsWebview): hides the
// "please wait" text when the page has loaded; links open in the browser.

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MoreAdsWebViewClient extends WebViewClient {

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		view.getContext().startActivity(i);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		MainActivity.adsDialog.findViewById(R.id.textView3).setVisibility(View.GONE);
	}
}
