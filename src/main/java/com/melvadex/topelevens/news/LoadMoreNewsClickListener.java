/*
 * Loads the next header page through a header loader on the pool executor, passing the static news
 * list size as offset, lastNewsNational and the hash.
 */
package com.melvadex.topelevens.news;

import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

 	class LoadMoreNewsClickListener implements View.OnClickListener {
		final NewsTitle title;

		LoadMoreNewsClickListener(NewsTitle news) {
			super();
			this.title = news;
		}

		public void onClick(View v) {
			// Any exception from starting the load is printed and swallowed.
			try {
				ParallelAsyncTask.setPoolExecutor(new NewsHeaderLoader(title),
						String.valueOf(NewsTitle.newslist.size()), title.lastNewsNational,
						title.hash);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
