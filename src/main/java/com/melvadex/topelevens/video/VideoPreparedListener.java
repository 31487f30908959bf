/*
 * Starts playback once the player is prepared, then registers a listener that closes playvideo's
 * progress dialog.
 */
package com.melvadex.topelevens.video;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		mp.setOnVideoSizeChangedListener(new VideoSizeChangedListener(this));
	}

}
