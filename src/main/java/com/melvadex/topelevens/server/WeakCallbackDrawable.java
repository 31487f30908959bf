/*
 * Color drawable that holds an ImageLoadTask only through a weak reference, so getTask returns
 * null once that task has been garbage collected.
 */
package com.melvadex.topelevens.server;

import android.graphics.drawable.ColorDrawable;

import java.lang.ref.WeakReference;

class WeakCallbackDrawable extends ColorDrawable {
    private final WeakReference callbackRef;
    final ImageDownloader downloader;

    public WeakCallbackDrawable(ImageDownloader imgDownloader, ImageLoadTask callback) {
        this.callbackRef = new WeakReference(callback);
        this.downloader = imgDownloader;
    }

    public ImageLoadTask getTask() {
        return (ImageLoadTask) this.callbackRef.get();
    }
}
