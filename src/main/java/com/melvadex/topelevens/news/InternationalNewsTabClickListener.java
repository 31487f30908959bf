/*
 * Switches the shared NewsTitle to the international tab, with code "2", and requests its first
 * batch. It highlights this button, resets the other two, resets the paging fields and footer
 * label, installs an empty list and adapter, then attaches the matching see-more listener before
 * loading.
 */
package com.melvadex.topelevens.news;

import android.graphics.Color;
import android.view.View;

import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.util.ParallelAsyncTask;

import java.util.ArrayList;

class InternationalNewsTabClickListener implements View.OnClickListener {
    final NewsTitle title;

    InternationalNewsTabClickListener(NewsTitle title) {
        this.title = title;
    }

    public void onClick(View v) {
        title.lastNewsNational = "2";
        v.setBackgroundResource(R.drawable.push3);
        title.all_news.setBackgroundResource(R.drawable.push);
        title.national_news.setBackgroundResource(R.drawable.push);
        title.lastNewsId = "0";
        title.seeMore.setTextColor(Color.rgb(255, 255, 255));
        GlobalInfo.setTextAndFont(title.seeMore, "خبر های بیشتر");
        // The previous tab's rows go with the old list, and the size sent below is always "0".
        title.newslist = new ArrayList();
        title.adapter = new NewsTitle$newsAdapter(title, title.newslist);
        title.listView1.setAdapter(title.adapter);
        // A new footer listener also makes tapping work again after the loader removed it at the
        // end of a list.
        title.seeMoreNewsLayout.setOnClickListener(new InternationalNewsSeeMoreClickListener(this));
        try {
            ParallelAsyncTask.setPoolExecutor(new NewsHeaderLoader(title), String.valueOf(title.newslist.size()), title.lastNewsNational, title.hash);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
