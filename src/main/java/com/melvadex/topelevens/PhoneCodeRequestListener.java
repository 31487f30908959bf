package com.melvadex.topelevens;

// "get fan code" button of the enter-phone dialog: opens the dialer with the
// USSD code the dialog text names (*720*90*4*1#).

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PhoneCodeRequestListener implements View.OnClickListener {

	final MainActivity mainActivity;

	PhoneCodeRequestListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode("*720*90*4*1#")));
		mainActivity.startActivity(i);
	}

}
