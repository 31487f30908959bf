package com.melvadex.topelevens.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * Asks the media scanner to index one saved file, so that it shows up in the gallery.
 */
public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

	private final MediaScannerConnection connection;
	private final File file;

	public SingleMediaScanner(Context context, File file) {
		this.file = file;
		connection = new MediaScannerConnection(context, this);
		connection.connect();
	}

	@Override
	public void onMediaScannerConnected() {
		connection.scanFile(file.getAbsolutePath(), null);
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		connection.disconnect();
	}
}
