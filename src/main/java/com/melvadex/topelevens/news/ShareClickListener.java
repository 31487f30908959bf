/*
 * Shares the news title and content text along with the image file name, taken as the last path
 * segment of newsImage.
 */
package com.melvadex.topelevens.news;

import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

class ShareClickListener implements View.OnClickListener {
	final NewsDetail detail;

	ShareClickListener(NewsDetail news) {
		super();
		detail = news;
	}

	public void onClick(View v) {

		// For "a/b/c.jpg" the name is "c.jpg"; with no slash, the whole string is used.
		String imagenamearray[] = detail.newsImage.split("/");
		String imagename = imagenamearray[imagenamearray.length - 1];
		GlobalInfo.sharewithimage(MainActivity.act, NewsDetail.news_title,
				detail.newsContentText, imagename);
	}
}
