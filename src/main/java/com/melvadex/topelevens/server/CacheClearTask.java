/*
 * A Runnable that clears the owning downloader's bitmap caches each time it runs.
 */
package com.melvadex.topelevens.server;

class CacheClearTask implements Runnable
{
	final ImageDownloader owner;

	CacheClearTask(ImageDownloader ownerImageDownloader)
	{
		owner = ownerImageDownloader;
	}

	@Override
	public void run()
	{
		owner.clearCache();
	}

}
