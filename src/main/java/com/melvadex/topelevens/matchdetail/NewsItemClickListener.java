/*
 * Opens the detail screen for one news row. On click it pushes a PageInfoHolder with page code 9
 * onto MainActivity.pageStack, storing the row's items 0, 1, 2 and 4. It then adds the news_detail
 * layout through the side navigation view and builds a NewsDetail on the captured layout.
 */
package com.melvadex.topelevens.matchdetail;

import android.view.View;
import android.widget.LinearLayout;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.PageInfoHolder;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.news.NewsDetail;
import com.melvadex.topelevens.sidemenu.SideNavigationView;

import java.util.ArrayList;

class NewsItemClickListener
        implements View.OnClickListener
{
    private final ArrayList detailList;
    private final LinearLayout layout;
    final MatchNewsTitle.newsAdapter adapter;

    NewsItemClickListener(MatchNewsTitle.newsAdapter param, ArrayList paramArrayList, LinearLayout paramLinearLayout)
    {
        this.adapter = param;
        this.detailList = paramArrayList;
        this.layout = paramLinearLayout;
    }

    @Override
    public void onClick(View paramView)
    {
        PageInfoHolder pi = new PageInfoHolder(9);
        pi.newsDetail0 = ((String)this.detailList.get(0));
        pi.newsDetail1 = ((String)this.detailList.get(1));
        pi.newsDetail2 = ((String)this.detailList.get(2));
        pi.newsDetail4 = ((String)this.detailList.get(4));
        MainActivity.pageStack.add(pi);
        MainActivity.snv.addview(R.layout.news_detail,MainActivity.act);
        // Items are passed in the order 0, 2, 1, 4, not in list order. The row needs at least 5
        // items or get(4) throws.
        new NewsDetail(this.layout, MainActivity.act, null, (String)this.detailList.get(0), (String)this.detailList.get(2), (String)this.detailList.get(1), (String)this.detailList.get(4));
    }
}
