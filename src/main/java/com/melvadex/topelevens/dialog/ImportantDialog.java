/*
 * Shows a dialog whose WebView loads the given URL under a waiting label. A back label stays
 * hidden until LoadingWebViewClient reports that the page has finished loading.
 */
package com.melvadex.topelevens.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

public class ImportantDialog {
	
	public static void show(String url){
		final Dialog dialog = new Dialog(MainActivity.act, android.R.style.Theme_Black_NoTitleBar);
		dialog.setContentView(R.layout.dialog_important);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	    // The back key and outside touches cannot close this dialog, so the back label is the only
	    // way out once it appears.
	    dialog.setCancelable(false);
	    dialog.show();
	
	    WebView webView = (WebView)dialog.findViewById(R.id.webview);
	    
	    TextView wating = (TextView)dialog.findViewById(R.id.loadingText);
	    TextView back = (TextView)dialog.findViewById(R.id.back);
	    // Stays hidden until onPageFinished makes it visible.
	    back.setVisibility(View.GONE);
	    
	    GlobalInfo.setTextAndFont(wating, "لطفا منتظر باشید");
	    GlobalInfo.setTextAndFont(back, "بازگشت");
	    // Tapping the back label closes only this dialog.
	    back.setOnClickListener(new DismissDialogListener(dialog));
	    
	    webView.setWebViewClient(new LoadingWebViewClient(dialog, back));
		webView.loadUrl(url);
	}
}
