/*
 * Opens the detail page for a tapped news item. It pushes a page record onto MainActivity's page
 * stack, swaps the title bar to the news-detail layout, and builds a NewsDetail view inside the
 * given layout from the item's fields.
 */
package com.melvadex.topelevens.team;

import android.view.View;
import android.widget.LinearLayout;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.PageInfoHolder;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.news.NewsDetail;
import com.melvadex.topelevens.sidemenu.SideNavigationView;

import java.util.ArrayList;

class TeamNewsItemClickListener implements View.OnClickListener {

	final TeamNewsTitle$newsAdapter adapter;

	private final ArrayList details;
	private final LinearLayout layout;

	TeamNewsItemClickListener( TeamNewsTitle$newsAdapter adapter, ArrayList details, LinearLayout layout) {
		this.adapter=adapter;
		this.details=details;
		this.layout=layout;

	}

	@Override
	public void onClick(View v) {
		// details needs at least five entries; entries 0, 1, 2 and 4 are cast to String, and entry
		// 3 is not read here.
		PageInfoHolder
				newPageInfo = new PageInfoHolder(9);
		newPageInfo.newsDetail0 = (String) this.details.get(0);
		newPageInfo.newsDetail1 = (String) this.details.get(1);
		newPageInfo.newsDetail2 = (String) this.details.get(2);
		newPageInfo.newsDetail4 = (String) this.details.get(4);
		MainActivity.pageStack.add(newPageInfo);

		SideNavigationView titleBar = MainActivity.snv;

		titleBar.addview(R.layout.my_title_newsdetail, MainActivity.act);

		// NewsDetail receives entries 2 and 1 in that order, the reverse of how they fill the page
		// record.
		new NewsDetail(layout, MainActivity.act,null,
				(String) this.details.get(0), (String) this.details.get(2),
				(String) this.details.get(1), (String) this.details.get(4));

	}
}
