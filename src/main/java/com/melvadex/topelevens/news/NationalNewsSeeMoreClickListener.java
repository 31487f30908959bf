/*
 * Handles taps on the see-more footer of the national tab by starting another NewsHeaderLoader on
 * the NewsTitle held by the tab listener.
 */
package com.melvadex.topelevens.news;

import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class NationalNewsSeeMoreClickListener implements View.OnClickListener {
    final NationalNewsTabClickListener tabListener;

    NationalNewsSeeMoreClickListener(NationalNewsTabClickListener tabListener) {
        this.tabListener = tabListener;
    }

    public void onClick(View v) {
        try {
            // The row count is read at tap time, so after 20 loaded rows the request carries "20"
            // together with tab code "1" and the hash.
            ParallelAsyncTask.setPoolExecutor(new NewsHeaderLoader(tabListener.title), String.valueOf(tabListener.title.newslist.size()), tabListener.title.lastNewsNational, tabListener.title.hash);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
