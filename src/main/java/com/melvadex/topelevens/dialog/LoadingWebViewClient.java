/*
 * WebView client that sends link navigations out to another app through an ACTION_VIEW intent.
 * When a page finishes, it hides the dialog's loading view and shows the view it was given.
 */
package com.melvadex.topelevens.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.melvadex.topelevens.R;

class LoadingWebViewClient extends WebViewClient {
	private final Dialog dialog;
	private final TextView loadingView;

	LoadingWebViewClient(Dialog dialog, TextView loadingView) {
		this.dialog = dialog;
		this.loadingView = loadingView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		view.getContext().startActivity(i);
		// Returning true stops the WebView from loading the link itself.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		dialog.findViewById(R.id.loading).setVisibility(View.GONE);
		// ImportantDialog passes its back label here, so the label appears only after loading
		// ends.
		loadingView.setVisibility(View.VISIBLE);
	}
}
