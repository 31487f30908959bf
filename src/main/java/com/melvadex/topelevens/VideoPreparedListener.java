package com.melvadex.topelevens;

import android.media.MediaPlayer;

/*
 * starts the video once it is prepared
 */
class VideoPreparedListener implements
		MediaPlayer.OnPreparedListener {

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		PlayActivity.loadingDialog.dismiss();
		mp.setOnVideoSizeChangedListener(new VideoSizeListener(this));

	}

}
