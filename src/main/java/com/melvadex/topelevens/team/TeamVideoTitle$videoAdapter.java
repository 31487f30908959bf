/*
 * Binds video rows to the list view owned by TeamVideoTitle. Each row is an ArrayList built by
 * TeamVideoTitle.setResult. getView fills a VideoViewHolder cached in the row view's tag and
 * starts the thumbnail download through the owner's ImageDownloader. It also attaches a
 * VideoItemClickListener that opens the video.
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

public class TeamVideoTitle$videoAdapter extends BaseAdapter {

		final TeamVideoTitle owner;
		/**
		 * The list is not copied, so rows appended to the passed list appear after
		 * notifyDataSetChanged.
		 */
		private ArrayList videos;

		public TeamVideoTitle$videoAdapter(TeamVideoTitle owner, ArrayList list) {
			this.owner = owner;
			this.videos = list;
		}

		@Override
		public int getCount() {
			// an empty loaded result shows a single "no item" row
			if (videos.size() == 0 && owner.resultLoaded)
				return 1;
			else
				return videos.size();
		}

		@Override
		public Object getItem(int arg0) {
			// getItem and getItemId return fixed values, so callers cannot use them to identify a
			// row; rows are read straight from the list.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater;
			VideoViewHolder holder = new VideoViewHolder(owner);

			// In the empty state the dividers are removed (header and footer already went in
			// setResult), and a fresh view is inflated each time instead of being recycled.
			if (videos.size() == 0 && owner.resultLoaded) {
				owner.listView1.setDividerHeight(0);
				inflater = (LayoutInflater) MainActivity.act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.product_no_item, null);
				GlobalInfo.setTextAndFont((TextView) convertView.findViewById(R.id.news_no_item), MainActivity.act.getResources().getString(R.string.no_video_item));

			} else {
				// A recycled row view already carries its holder in its tag. A view inflated here
				// gets a new holder filled from its child views.
				if (convertView == null) {
					inflater = (LayoutInflater) MainActivity.act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					convertView = inflater.inflate(R.layout.team_show_video_row, null);

					holder = new VideoViewHolder(owner);
					holder.titleText = (TextView) convertView.findViewById(R.id.team_video_title_row);
					holder.starCountText = (TextView)convertView.findViewById(R.id.team_video_star_count);
					holder.resourceText = (TextView) convertView.findViewById(R.id.team_video_resource_row);
					holder.dateText = (TextView) convertView.findViewById(R.id.team_video_date_row);
					holder.thumbImage = (ImageView) convertView.findViewById(R.id.team_video_thumb_row);
					convertView.setTag(holder);
					holder.ratingBar = (RatingBar) convertView.findViewById(R.id.team_video_ratingbar_row);
				} else
					holder = (VideoViewHolder) convertView.getTag();

				// Odd and even rows are both set to the same background colour, so every row,
				// including a recycled one, ends up with one colour.
				if (position % 2 == 1) {
					convertView.setBackgroundColor(MainActivity.act.getResources().getColor(R.color.background));
				}
				if (position % 2 == 0) {
					convertView.setBackgroundColor(MainActivity.act.getResources().getColor(R.color.background));
				}
				ArrayList row = ((ArrayList) videos.get(position));
				// The indexes follow the order in which setResult adds fields: 0 is the title, 1
				// the resource, 2 the relative age, and 6 the star count, shown in parentheses
				// such as "(12)".
				GlobalInfo.setTextAndFont(holder.titleText, (String) row.get(0));
				GlobalInfo.setTextAndFont(holder.resourceText, (String) row.get(1));
				GlobalInfo.setTextAndFont(holder.dateText, (String) row.get(2));
				GlobalInfo.setTextAndFont(holder.starCountText, "("+(String) row.get(6)+")");

				// Index 3 is the thumbnail URL. It is loaded into the holder's ImageView, and the
				// owner's files-directory path is passed along.
				owner.imageDownloader.download((String) row.get(3), holder.thumbImage, owner.address);

				// The star value is on a 0 to 5 scale and is scaled to the bar's star count. For
				// example, "4" with 10 stars gives 8. A non-numeric value throws.
				holder.ratingBar.setRating(Float.valueOf((String) row.get(5)) * holder.ratingBar.getNumStars() / 5);

				// A new listener is attached on each bind, so a recycled row opens the video it
				// now shows.
				LinearLayout layoutClick = (LinearLayout) convertView.findViewById(R.id.team_videoTitle_layout_row);
				layoutClick.setOnClickListener(new VideoItemClickListener(this, row, layoutClick));
			}
			return convertView;
		}

	}
