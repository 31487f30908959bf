/*
 * Opens the detail screen for one video row. On click it pushes a PageInfoHolder with page code 10
 * onto MainActivity.pageStack, storing the row's items 0, 1, 2 and 4. It then adds the
 * video_detail layout through the side navigation view and builds a VideoDetail on the captured
 * layout.
 */
package com.melvadex.topelevens.matchdetail;

import android.view.View;
import android.widget.LinearLayout;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.PageInfoHolder;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.sidemenu.SideNavigationView;
import com.melvadex.topelevens.video.VideoDetail;

import java.util.ArrayList;

class VideoItemClickListener
        implements View.OnClickListener
{
    private final ArrayList detailList;
    private final LinearLayout layout;
    final MatchVideoTitle.videoAdapter adapter;

    VideoItemClickListener(MatchVideoTitle.videoAdapter param, ArrayList paramArrayList, LinearLayout paramLinearLayout)
    {
        this.adapter = param;
        this.detailList = paramArrayList;
        this.layout = paramLinearLayout;
    }

    @Override
    public void onClick(View paramView)
    {
        PageInfoHolder pi = new PageInfoHolder(10);
        pi.newsDetail0 = ((String)this.detailList.get(0));
        pi.newsDetail1 = ((String)this.detailList.get(1));
        pi.newsDetail2 = ((String)this.detailList.get(2));
        pi.newsDetail4 = ((String)this.detailList.get(4));
        MainActivity.pageStack.add(pi);
        MainActivity.snv.addview(R.layout.video_detail,MainActivity.act);
        // Items are passed in the order 0, 2, 1, 4, not in list order. The row needs at least 5
        // items or get(4) throws.
        new VideoDetail(this.layout, MainActivity.act, null, (String)this.detailList.get(0), (String)this.detailList.get(2), (String)this.detailList.get(1), (String)this.detailList.get(4));
    }
}
