/*
 * When a news title is clicked, this starts a NewsHeaderTask on the parallel pool. It passes three
 * string arguments: the number of news items already loaded, the section type and the title's
 * hash.
 */
package com.melvadex.topelevens.matchdetail;

import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class NewsTitleClickListener implements View.OnClickListener {
  final MatchNewsTitle title;

  NewsTitleClickListener(MatchNewsTitle t) {
    title = t;
  }

  @Override
  public void onClick(View v) {
    try {
      ParallelAsyncTask.setPoolExecutor(new NewsHeaderTask(title), String.valueOf(MatchNewsTitle.newslist.size()),
              String.valueOf(MatchNewsTitle.sectionType), title.hash);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
