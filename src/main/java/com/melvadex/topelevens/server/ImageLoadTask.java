/*
 * Loads a bitmap for one ImageView off the UI thread and shows it when done. doInBackground takes
 * the URL from the first parameter and either downloads it through the shared ImageDownloader or,
 * when the URL has no dot, decodes the bundled dflt drawable. onPostExecute then caches the result
 * under that URL, writes it as a PNG into the downloader's directory if no file of that name
 * exists yet, and sets it on the view with a fade-in. The view is held through a WeakReference, so
 * a pending task does not keep it alive.
 */
package com.melvadex.topelevens.server;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.melvadex.topelevens.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

class ImageLoadTask extends AsyncTask<String, Integer, Bitmap> {

	/**
	 * Written in loadBitmap on the worker thread and read in showBitmap on the UI thread, where it
	 * is the cache key and the source of the file name.
	 */
	String url;
	private final WeakReference viewReference;

	final ImageDownloader downloader;

	public ImageLoadTask(ImageDownloader downloader, ImageView viewThatBitmapIsLoadedInto) {
		this.downloader = downloader;
		viewReference = new WeakReference(viewThatBitmapIsLoadedInto);
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Bitmap doInBackground(String... data) {
		return loadBitmap(data);
	}

	// data: (url)
	protected Bitmap loadBitmap(String... data) {
		Bitmap bitmap = null;

		try {
			// Any exception here, such as from an empty data array or a failed download, is
			// swallowed and leaves bitmap null.
			url = data[0];
			
			// Urls without a file extension get the default drawable
			if(url.indexOf(".") != -1) bitmap = downloader.downloadBitmap(url);
			else bitmap = BitmapFactory.decodeResource(ImageDownloader.activity.getResources(), R.drawable.dflt);
		} catch (Exception e) { }

		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		showBitmap(bitmap);
	}
	
	protected void showBitmap(Bitmap bitmap) {
		// A cancelled task hands null to the view and skips caching and saving.
		if (isCancelled()) bitmap = null;
		else {
			downloader.cacheBitmap(url, bitmap);
			String filepath[] = url.toString().split("/");
			
			if(url.indexOf(".") != -1) {
				// The file name is the last path segment, e.g. a URL ending in /img/team.png is
				// saved as team.png.
				String[] auxFile = url.split("/");
				File file = new File(downloader.downloadDir + "/" + auxFile[auxFile.length - 1]);
				
				if(bitmap != null && !file.exists()) {
					try {
						file = new File(downloader.downloadDir, filepath[filepath.length - 1]);

						FileOutputStream fOut = new FileOutputStream(file);
						bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
						fOut.flush();
						fOut.close();
					} catch (Exception e) { e.printStackTrace(); }
				}
			}
		}

		if (viewReference != null) {
			ImageView imageView = (ImageView) viewReference.get();
			// Change bitmap only if this process is still associated with it
			// Or if we don't use any bitmap to task association
			if ((this == downloader.getBitmapTask(imageView)) || (downloader.mode != ImageDownloader.Mode.CORRECT)) {
				imageView.setImageBitmap(bitmap);
				imageView.startAnimation(downloader.fadeInAnimation);
			}
		}
	}
}
