/*
 * Serves as the video size change listener that the prepared listener attaches once playback
 * starts; its callback body is empty, so size changes cause no layout update.
 */
package com.melvadex.topelevens;

import android.media.MediaPlayer;

class VideoSizeListener implements
		MediaPlayer.OnVideoSizeChangedListener {

	final VideoPreparedListener preparedListener;

	VideoSizeListener(VideoPreparedListener preparedListener) {
		this.preparedListener = preparedListener;
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
	}

}
