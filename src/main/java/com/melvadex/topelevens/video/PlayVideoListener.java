/*
 * Click handler that starts PlayActivity from MainActivity.act and passes VideoDetail's videoUrl
 * under the "Url" extra key.
 */
package com.melvadex.topelevens.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.PlayActivity;

class PlayVideoListener implements View.OnClickListener {
	final VideoDetail detail;

	
	PlayVideoListener(VideoDetail v ) {
		detail=v;
		
	}

	@Override
	public void onClick(View v) {

		Intent i = new Intent(MainActivity.act, PlayActivity.class);

		Bundle b = new Bundle();

		// Read at click time, so it holds whatever the latest detail load stored.
		b.putString("Url", detail.videoUrl);

		i.putExtras(b);

		MainActivity.act.startActivity(i);

	}
}
