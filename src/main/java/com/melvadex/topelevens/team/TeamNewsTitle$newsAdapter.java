/*
 * Feeds a TeamNewsTitle's ListView from a list whose elements are themselves ArrayLists of
 * strings, one per news item. Row views are reused through a TeamNewsViewHolder kept in each row's
 * tag. Once the owner reports that results have loaded and the list is still empty, the adapter
 * reports a single row and renders a "no news" message layout in its place. For a normal row it
 * reads positions 0, 1 and 2 as texts, 6 as the date, 3 as the image URL and 5 as the rating
 * value, in the layout that TeamNewsTitle.setResult builds.
 */
package com.melvadex.topelevens.team;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import java.util.ArrayList;

// ===================== newsAdapter extends BaseAdapter=======================\\
public class TeamNewsTitle$newsAdapter extends BaseAdapter {

	/**
	 * The row data, held by reference; the constructor receives the owner's newslist, so rows that
	 * setResult appends show up after notifyDataSetChanged.
	 */
	private ArrayList items;
	final TeamNewsTitle owner;

	public TeamNewsTitle$newsAdapter(TeamNewsTitle owner, ArrayList items) {
		super();
		this.owner = owner;
		this.items = items;
	}

	/**
	 * While loading, an empty list yields zero rows. After setResult sets owner.resultsLoaded, an
	 * empty list yields one row, which getView turns into the empty-state message.
	 */
	@Override
	public int getCount() {
		if (items.size() == 0 && owner.resultsLoaded) {
			return 1;
		} else {
			return items.size();
		}
	}

	/**
	 * Rows read items directly by position, so getItem and getItemId return fixed values.
	 */
	@Override
	public Object getItem(int index) {
		return null;
	}

	@Override
	public long getItemId(int index) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		new TeamNewsViewHolder(owner);
		// Empty state: drops the dividers (header and footer already went in setResult) so only
		// the message shows, and inflates a fresh view without using convertView.
		if (items.size() == 0 && owner.resultsLoaded) {
			owner.listView1.setDividerHeight(0);

			LayoutInflater inflater = (LayoutInflater) MainActivity.act
					.getSystemService(MainActivity.act.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.third_empty_listview,
					null);
			TextView empty = (TextView) convertView
					.findViewById(R.id.emptyListViewTextView);
			GlobalInfo.setTextAndFont(empty, MainActivity.act
					.getResources().getString(R.string.no_news));

		} else {
			TeamNewsViewHolder holder;
			// push ui components and holder to container
			if (convertView == null || convertView.getTag() == null) {
				// A new row is inflated when no view was recycled, or when the recycled view has
				// no tag. The empty-state view inflated above never gets a tag, so it is never
				// cast to a holder here.
				convertView = ((LayoutInflater) MainActivity.act
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.news_list_image_intent, null);

				holder = new TeamNewsViewHolder(owner);

				holder.titleView = (TextView) convertView
						.findViewById(R.id.newsTitle);

				holder.dateView = (TextView) convertView
						.findViewById(R.id.newsDate);

				holder.summaryView = (TextView) convertView
						.findViewById(R.id.newsSummary);

				holder.sourceView = (TextView) convertView
						.findViewById(R.id.newsResource);

				holder.imageView = (ImageView) convertView
						.findViewById(R.id.thumbnail);

				// The tag is the same holder object, so finding ratingBar after setTag still fills
				// it before any bind uses it.
				convertView.setTag(holder);

				holder.ratingBar = (RatingBar) convertView
						.findViewById(R.id.raingbarNews);

			} else {
				holder = (TeamNewsViewHolder) convertView.getTag();
			}

			// set colors to view rows
			if (position % 2 == 1) {
				// Odd and even positions both get bg_alt_white_gray, so every row ends up with
				// that background; setting it on each bind also resets a recycled row.
				convertView.setBackgroundColor(MainActivity.act.getResources()
						.getColor(R.color.bg_alt_white_gray));
			}
			if (position % 2 == 0) {
				convertView.setBackgroundColor(MainActivity.act.getResources()
						.getColor(R.color.bg_alt_white_gray));
			}

			@SuppressWarnings("unchecked")
			ArrayList news = (ArrayList) items.get(position);
			GlobalInfo.setTextAndFont(holder.titleView, (String) news.get(0));
			GlobalInfo.setTextAndFont(holder.summaryView, (String) news.get(1));
			GlobalInfo.setTextAndFont(holder.sourceView, (String) news.get(2));

			// Position 6 is shown wrapped in parentheses, so a value "12" displays as "(12)".
			holder.dateView.setText("(" + (String) news.get(6) + ")");

			// The thumbnail URL at position 3 is loaded into the row's image view, with the
			// owner's files directory passed as the download location.
			owner.imageDownloader.download((String) news.get(3),
					holder.imageView, owner.address); 
			

			// Scales a star value out of 5 to the bar's star count, so star "3" with 10 stars gives 6. A
			// non-numeric value throws NumberFormatException.
			holder.ratingBar.setRating(Float.valueOf((String) news.get(5))
					/ 5 * holder.ratingBar.getNumStars());

			// A new listener carrying this row's item list is attached on each bind, replacing the
			// one a recycled row had for its previous item.
			final LinearLayout NewsRow = (LinearLayout) convertView
					.findViewById(R.id.newsDetailsLayout);
			NewsRow.setOnClickListener(new TeamNewsItemClickListener(this, news,
					NewsRow));

		}

		return convertView;

	}

}
