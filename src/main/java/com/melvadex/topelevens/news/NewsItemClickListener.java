/*
 * Opens a news item's detail when its row is tapped. It moves the NewsTitle pager to page 0 with
 * animation, enables the pager, and builds a NewsDetail from the row's stored title (index 0),
 * date text (2), source (1) and id (4).
 */
package com.melvadex.topelevens.news;

import android.view.View;
import android.widget.LinearLayout;

import com.melvadex.topelevens.MainActivity;

import java.util.ArrayList;

class NewsItemClickListener implements View.OnClickListener {
    final NewsTitle$newsAdapter adapter;
    private final LinearLayout detailLayout;
    private final ArrayList value;

    NewsItemClickListener(NewsTitle$newsAdapter adapter, LinearLayout detailLayout, ArrayList value) {
        this.adapter = adapter;
        this.detailLayout = detailLayout;
        this.value = value;
    }
    public void onClick(View vv) {
        adapter.title.vp.setCurrentItem(0, true);
        adapter.title.vp.enabled = true;
        new NewsDetail(detailLayout, MainActivity.act, null, (String) value.get(0), (String) value.get(2), (String) value.get(1), (String) value.get(4));
    }
}
