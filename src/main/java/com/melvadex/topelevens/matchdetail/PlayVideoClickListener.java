/*
 * Launches PlayActivity for one video row, passing the URL captured at construction in the extras
 * under the key "Url"; the shared MainActivity.act starts it, not the clicked view's context.
 */
package com.melvadex.topelevens.matchdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.PlayActivity;

class PlayVideoClickListener implements View.OnClickListener {

    final EventViewer$CustomAdapter adapter;
    private final String videoUrl;

    PlayVideoClickListener(EventViewer$CustomAdapter adapter, String videoUrl) {
        this.adapter = adapter;
        this.videoUrl = videoUrl;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(MainActivity.act, PlayActivity.class);
        Bundle extras = new Bundle();
        extras.putString("Url", videoUrl);
        intent.putExtras(extras);
        MainActivity.act.startActivity(intent);
    }
}
