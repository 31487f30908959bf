/*
 * Turns the row lists it is given into news_item views for the title list. getView inflates a view
 * once and caches its children in a NewsViewHolder kept as the view's tag. It fills the text
 * through GlobalInfo.setTextAndFont and starts the thumbnail download. It also scales the star
 * score onto the rating bar and attaches a click listener that receives the row.
 */
package com.melvadex.topelevens.news;

import android.app.Activity;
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

public class NewsTitle$newsAdapter extends BaseAdapter {

	final NewsTitle title;

	/**
	 * Held by reference, so rows added to the same list appear once the list view is notified.
	 */
	private ArrayList data;

	public NewsTitle$newsAdapter(NewsTitle news, ArrayList al) {
		super();
		title = news;
		data = al;

	}

	@Override
	public int getCount() {
		// Counts data rows only; header and footer views added to the list view are not part of
		// this count.
		return data.size();

	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh holder is made on every call, but it is replaced by the tagged one when a
		// recycled view arrives.
		NewsViewHolder holder = new NewsViewHolder(title);
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) MainActivity.act
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.news_item, null);

			holder.titleText = (TextView) convertView
					.findViewById(R.id.item_news_title);

			holder.sourceText = (TextView) convertView
					.findViewById(R.id.item_news_source);

			holder.starCountText = (TextView) convertView
					.findViewById(R.id.item_stars_text);

			holder.dateText = (TextView) convertView
					.findViewById(R.id.item_news_date);

			holder.thumbImage = (ImageView) convertView
					.findViewById(R.id.item_news_pic);

			convertView.setTag(holder);
			// Assigned after setTag, which still works because the tag refers to this same holder
			// object.
			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.StarBar);
		} else {
			holder = (NewsViewHolder) convertView.getTag();
		}

		if (position % 2 == 1)
			convertView.setBackgroundColor(MainActivity.act.getResources()
					.getColor(R.color.gray_comment));

		if (position % 2 == 0)
			convertView.setBackgroundColor(MainActivity.act.getResources()
					.getColor(R.color.gray_comment));

		// Each row is read by index up to 6, so a row with fewer than seven entries throws
		// IndexOutOfBoundsException below.
		ArrayList nd = (ArrayList) data.get(position);

		GlobalInfo.setTextAndFont(holder.titleText, (String) nd.get(0));
		GlobalInfo.setTextAndFont(holder.starCountText, (String) nd.get(1));
		GlobalInfo.setTextAndFont(holder.dateText, (String) nd.get(2));
		holder.sourceText.setText("(" + (String) nd.get(6) + ")");
		// The URL at index 3 is downloaded into the thumbnail view, with the app's files directory
		// path passed along.
		title.imageDownloader.download((String) nd.get(3),
				holder.thumbImage, title.address);
		// Scales a 0–5 score to the bar: "3" with 10 stars gives 6. Text that is not a number
		// throws NumberFormatException.
		holder.ratingBar.setRating((Float.valueOf((String) nd.get(5)) / 5)
				* holder.ratingBar.getNumStars());

		LinearLayout ll0 = (LinearLayout) convertView
				.findViewById(R.id.item_news_layout);
		// A new listener is attached on every bind, so a recycled layout always carries the row it
		// currently shows.
		ll0.setOnClickListener(new NewsItemClickListener(this, ll0, nd));

		return convertView;
	}
}
