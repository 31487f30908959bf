/*
 * Closes playvideo's static progress dialog whenever the player reports a video size, so the
 * dialog VideoSourceTask opened stays up until the player has the dimensions.
 */
package com.melvadex.topelevens.video;

import android.media.MediaPlayer;

class VideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {
	final VideoPreparedListener preparedListener;

	VideoSizeChangedListener(VideoPreparedListener videoPreparedListener) {
		preparedListener=videoPreparedListener;
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		playvideo.progressDialog.dismiss();
	}

}
