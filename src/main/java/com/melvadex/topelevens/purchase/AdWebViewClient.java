/*
 * Handles the ad WebView in two ways. A link tapped inside the page is sent out as an ACTION_VIEW
 * intent, and a finished page load hides the dialog's loading overlay and starts the click report
 * for this ad.
 */
package com.melvadex.topelevens.purchase;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvadex.topelevens.R;
import com.melvadex.topelevens.util.ParallelAsyncTask;

class AdWebViewClient extends WebViewClient
{
	final AdItemClickListener clickListener;
	private final Dialog dialog;
	/**
	 * Holds the ad id passed in by AdItemClickListener, not a page address; it is the argument
	 * sent with the click report.
	 */
	private final String url;

	AdWebViewClient(AdItemClickListener clickListener, Dialog dialog, String url) {
		this.clickListener=clickListener;
		this.dialog=dialog;
		this.url=url;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		view.getContext().startActivity(myIntent);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String stringUrl)
	{
		// hide the loading indicator and report the ad click to the server
		View fl = dialog.findViewById(R.id.frameLayout);
		fl.setVisibility(View.GONE);
		ParallelAsyncTask.setPoolExecutor(new PurchaseAdItem$setClick(clickListener.adItem), url);
	}
}
