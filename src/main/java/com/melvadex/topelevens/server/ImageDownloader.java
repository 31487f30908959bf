package com.melvadex.topelevens.server;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.http.AndroidHttpClient;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.util.ParallelAsyncTask;
import com.melvadex.topelevens.util.imageoptimizer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ImageDownloader
{
	/**
	 * Modes for downloading bitmaps.
	 */
	public enum Mode
	{

		/**
		 * Downloads bitmaps in the current thread and only caches them.
		 */
		NO_ASYNC_TASK,

		/**
		 * Downloads bitmaps in an AsyncTask without binding a drawable to the
		 * image view.
		 */
		NO_DOWNLOADED_DRAWABLE,

		/**
		 * Downloads bitmaps in a parallel task that is bound to the image view
		 * through a drawable.
		 */
		CORRECT

	}

	Mode mode = Mode.CORRECT;
	String downloadDir;
	static Activity activity;
	Animation fadeInAnimation;
	static Bitmap placeholderBitmap;

	/**
	 * Least Recently Used cache for bitmaps.
	 */
	private final HashMap<String, Bitmap> lruCache;

	/**
	 * Soft references cache for bitmaps.
	 */
	final ConcurrentHashMap<String, SoftReference<Bitmap>> softCache;

	/**
	 * Handler for the delayed clearing of the caches.
	 */
	private final Handler handler = new Handler();

	/**
	 * Runnable that clears the caches.
	 */
	private final Runnable clearCacheTask;

	// ---------------------------------------------------------------------------

	public ImageDownloader(Activity act)
	{
		lruCache = new BitmapLruCache( this, 5, 0.75f, true );
		softCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>( 5 );
		clearCacheTask = new CacheClearTask( this );
		activity = act;
		fadeInAnimation = AnimationUtils.loadAnimation(activity,
				R.anim.mood_fadein);
		placeholderBitmap = BitmapFactory.decodeResource(MainActivity.act.getResources(),
				R.drawable.default_avatar);
	}

	/**
	 * Retrieves a bitmap from the caches. The LRU cache is searched first,
	 * then the soft references cache. A bitmap found in the LRU cache is moved
	 * to the most recently used position.
	 * 
	 * @param url
	 *            The url whose bitmap is searched for in the caches.
	 * @return The bitmap if found in the caches, null otherwise.
	 */
	private Bitmap getCachedBitmap(String url)
	{
		synchronized ( lruCache )
		{
			// First try the LRU cache
			Bitmap bitmap = lruCache.get( url );

			if ( bitmap != null )
			{
				// Bitmap found in LRU cache
				// Move element to first position, so that it is removed last
				lruCache.remove( url );
				lruCache.put( url, bitmap );
				return bitmap;
			}
		}

		// Then try the soft reference cache
		SoftReference<Bitmap> bitmapReference = softCache.get( url );
		if ( bitmapReference != null )
		{
			Bitmap bitmap = bitmapReference.get();
			if ( bitmap != null )
			{

				return bitmap;
			}
			else
			{
				// Soft reference has been Garbage Collected
				softCache.remove( url );
			}
		}

		return null;
	}

	/**
	 * @param imageView
	 *            Any imageView
	 * @return Retrieve the currently active download task (if any) associated
	 *         with this imageView. null if there is no such task.
	 */
	ImageLoadTask getBitmapTask(ImageView imageView)
	{
		if ( imageView != null )
		{
			Drawable drawable = imageView.getDrawable();
			if ( drawable instanceof WeakCallbackDrawable )
			{
				WeakCallbackDrawable callbackDrawable = (WeakCallbackDrawable) drawable;
				return callbackDrawable.getTask();
			}
		}

		return null;
	}

	/**
	 * Adds this bitmap to the cache.
	 * 
	 * @param bitmap
	 *            The newly downloaded bitmap.
	 */
	void cacheBitmap(String url, Bitmap bitmap)
	{
		if ( bitmap != null )
		{
			synchronized ( lruCache )
			{
				lruCache.put( url, bitmap );

			}
		}

	}

	/**
	 * Starts downloading the bitmap at the given URL.
	 * 
	 * @param url
	 *            The url of the bitmap that must be downloaded.
	 * @param imageView
	 *            The ImageView bound to this download.
	 */
	private void displayImage(String url, ImageView imageView)
	{
		if ( url == null )
		{
			imageView.setImageDrawable( null );
			return;
		}

		boolean shouldDownload = shouldStartDownload( url, imageView );
		if ( !shouldDownload )
			return;

		switch ( mode )
		{
			case NO_ASYNC_TASK:
				Bitmap bmp = downloadBitmap( url );
				cacheBitmap( url, bmp );
				break;

			case NO_DOWNLOADED_DRAWABLE:
				imageView.setMinimumHeight( 156 );
				new ImageLoadTask( this, imageView ).execute( url );
				break;

			case CORRECT:
				ImageLoadTask task = new ImageLoadTask( this, imageView );
				WeakCallbackDrawable downloadedDrawable = new WeakCallbackDrawable( this, task );
				imageView.setImageDrawable( downloadedDrawable );
				imageView.setMinimumHeight( 156 );
				ParallelAsyncTask.setPoolExecutor( task, url );
				break;
		}
	}

	/**
	 * Initializing a download should only be done if a download for the same
	 * url is not yet initialized for this imageView. A running download for
	 * another url is cancelled.
	 * 
	 * @param url
	 *            The url to be downloaded.
	 * @param imageView
	 *            The imageView for which the download is started.
	 * @return true if a download should be initialized.
	 */
	private boolean shouldStartDownload(String url, ImageView imageView)
	{
		boolean shouldStartDownload = true;
		ImageLoadTask oldTask = getBitmapTask( imageView );
		if ( oldTask != null )
		{
			// Is the ImageView still linked to a drawable or has been recycled
			// for something else?
			String bitmapUrl = oldTask.url;
			if ( ( bitmapUrl == null ) || ( !bitmapUrl.equals( url ) ) )
			{
				// No: Current download is for another URL : cancel it
				oldTask.cancel( true );
			}
			else
			{
				// Yes: Current download is for the same URL: do nothing
				shouldStartDownload = false;
			}
		}
		return shouldStartDownload;
	}

	/**
	 * Clears the image caches. The caches are also cleared automatically after
	 * a delay of inactivity.
	 */
	public void clearCache()
	{
		lruCache.clear();
		softCache.clear();
	}

	/**
	 * Restarts the delayed clearing of the caches.
	 */
	private void scheduleCacheClear()
	{
		handler.removeCallbacks( clearCacheTask );
		handler.postDelayed( clearCacheTask, 1000 * 10 );
	}

	/**
	 * Shows the bitmap for the given url in the image view. Cached bitmaps and
	 * files in the download directory are used first; otherwise the
	 * placeholder is shown or a download is started, depending on the user's
	 * setting.
	 */
	public void download(String url, ImageView imageView, String downloadDir2)
	{
		downloadDir = downloadDir2;
		imageoptimizer.activity = activity;
		Bitmap bitmap = getCachedBitmap( url );
		if ( bitmap == null )
		{
			if ( url.indexOf( "." ) != -1 )
			{
				String[] temp = url.split( "/" );
				String imagePath = downloadDir + "/" + temp[temp.length - 1];
				File f = new File( imagePath );
				if ( f.exists() )
				{
					bitmap = BitmapFactory.decodeFile( imagePath );
				}
			}
			else
			{
				bitmap = BitmapFactory.decodeResource( activity.getResources(), R.drawable.pic_add );
			}
			if ( bitmap == null )
			{
				if ( MainActivity.mDbUser.getDownloadImagesSts() )
				{
					imageView.setImageBitmap( placeholderBitmap );
				}
				else
				{
					scheduleCacheClear();
					displayImage( url, imageView );
				}

			}
			else
			{
				shouldStartDownload( url, imageView );
				imageView.setImageBitmap( bitmap );
			}

		}
		else
		{
			shouldStartDownload( url, imageView );
			imageView.setImageBitmap( bitmap );
		}
	}

	public Bitmap downloadBitmap(String url)
	{
		final HttpClient client = ( mode == Mode.NO_ASYNC_TASK ) ? new DefaultHttpClient()
			: AndroidHttpClient.newInstance( "Android" );
		final HttpGet getRequest = new HttpGet( url );

		try
		{
			HttpResponse response = client.execute( getRequest );
			final int statusCode = response.getStatusLine().getStatusCode();
			if ( statusCode != HttpStatus.SC_OK )
			{
				Log.w( "ImageDownloader", "Error " + statusCode + " while retrieving bitmap from " + url );
				return null;
			}

			final HttpEntity entity = response.getEntity();
			if ( entity != null )
			{
				InputStream inputStream = null;
				Bitmap bitmap = null;
				try
				{
					inputStream = entity.getContent();

					bitmap = BitmapFactory.decodeStream( new SkippingInputStream( this, inputStream ) );

				}
				finally
				{
					if ( inputStream != null )
					{
						inputStream.close();
					}
					entity.consumeContent();
				}

				return bitmap;
			}
		}
		catch ( IOException e )
		{
			getRequest.abort();
			Log.w( "ImageDownloader", "I/O error while retrieving bitmap from " + url, e );
		}
		catch ( IllegalStateException e )
		{
			getRequest.abort();
			Log.w( "ImageDownloader", "Incorrect URL: " + url );
		}
		catch ( Exception e )
		{
			getRequest.abort();
			Log.w( "ImageDownloader", "Error while retrieving bitmap from " + url, e );
		}
		finally
		{
			if ( ( client instanceof AndroidHttpClient ) )
			{
				( (AndroidHttpClient) client ).close();
			}
		}
		return null;
	}

	public void setMode(Mode mode)
	{
		this.mode = mode;
		clearCache();
	}

}
