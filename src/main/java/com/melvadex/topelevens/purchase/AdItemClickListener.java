/*
 * Opens a full-screen dialog with a WebView when an ad image is tapped, and loads the ad's address
 * while a waiting label is shown. The dialog and the ad id are passed to AdWebViewClient, which
 * hides the loading overlay and starts the click report once the page finishes loading.
 */
package com.melvadex.topelevens.purchase;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

class AdItemClickListener implements View.OnClickListener
{
	/**
	 * Kept so that the click report can hide this ad after the report returns.
	 */
	final PurchaseAdItem adItem;
	private final String url;
	private final String id;

	AdItemClickListener(PurchaseAdItem item, String url, String id) {
		adItem=item;
		this.url=url;
		this.id=id;
	}

	@Override
	public void onClick(View arg0)
	{
		final Dialog dialog = new Dialog(MainActivity.act, android.R.style.Theme_Black_NoTitleBar);
		dialog.setContentView(R.layout.dialog_ad);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.show();
		WebView webView = (WebView) dialog.findViewById(R.id.webView1);
		TextView tvMain = (TextView) dialog.findViewById(R.id.tvLoading);

		GlobalInfo.setTextAndFont(tvMain, "لطفا منتظر باشید");


		webView.setWebViewClient(new AdWebViewClient(this,  dialog, id));
		webView.loadUrl(url);
	}
}
