/*
 * A LinkedHashMap of bitmaps that, once it holds more than ten entries, moves its eldest entry
 * into the owning downloader's soft-reference cache instead of simply dropping it.
 */
package com.melvadex.topelevens.server;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

class BitmapLruCache extends LinkedHashMap<String, Bitmap>
{
	final ImageDownloader owner;

	BitmapLruCache(ImageDownloader ownerImageDownloader, int initialCapacity, float loadFactor, boolean accessOrder)
	{
		super( initialCapacity, loadFactor, accessOrder );
		owner = ownerImageDownloader;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest)
	{
		// The eleventh put evicts one entry, which leaves ten; with access order on, the eldest is
		// the least recently used.
		if ( size() > 10 )
		{
			// Entries push-out of LRU cache are added to the soft reference
			// cache
			owner.softCache.put( eldest.getKey(), new SoftReference<Bitmap>( eldest.getValue() ) );
			return true;
		}
		else
			return false;
	}
}
