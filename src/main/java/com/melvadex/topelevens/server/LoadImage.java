/*
 * Decodes a file from external storage in the background and then shows it in the image view or
 * hides the view. The file name comes from the view's tag.
 */
package com.melvadex.topelevens.server;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

public class LoadImage extends AsyncTask<Object, Object, Bitmap>
{
	private ImageView imageView;
	private String fileName;

	public LoadImage(ImageView imageView)
	{
		this.imageView = imageView;
		// The tag is captured now so that it can later be compared with the view's current tag.
		this.fileName = imageView.getTag().toString();
	}
	
	@Override
	protected Bitmap doInBackground(Object... params)
	{
		File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + fileName);
		if (f.exists())
			return BitmapFactory.decodeFile(f.getAbsolutePath());
		else
			return null;
	}
	
	protected void onPostExecute(Bitmap bitmap)
	{
		// If the view was re-tagged for another file during loading, the update is skipped, so a
		// stale image is not shown.
		if(imageView.getTag().toString().equals(fileName))
		{
			if (bitmap != null && imageView != null)
			{
				imageView.setVisibility(View.VISIBLE);
				imageView.setImageBitmap(bitmap);
			}
			else
			{
				// A missing or undecodable file hides the view entirely.
				imageView.setVisibility( View.GONE );
			}
		}
	}
}
