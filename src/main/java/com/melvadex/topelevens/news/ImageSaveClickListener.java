/*
 * Takes the bitmap shown by the clicked ImageView and opens the file-name dialog for it,
 * suggesting "news_" plus the news id as the name.
 */
package com.melvadex.topelevens.news;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.melvadex.topelevens.dialog.SetFileNameDialog;

class ImageSaveClickListener implements View.OnClickListener {
	final NewsDetail detail;

	ImageSaveClickListener(NewsDetail news) {
		super();
		detail = news;
	}

	public void onClick(View v) {
		// The cast requires a BitmapDrawable; any other drawable throws ClassCastException.
		Bitmap b = ((BitmapDrawable) ((ImageView) v).getDrawable())
				.getBitmap();
		SetFileNameDialog.show(b, "news_" + detail.newsid);
	}
}
