/*
 * List adapter for the video title list. Each row is a list of strings used by position: 0 title,
 * 1 star text, 2 date, 3 thumbnail URL, 5 rating and 7 visit count. getView binds them into a row,
 * reusing a holder kept in the view's tag. Each bind also downloads the thumbnail through the
 * owner's ImageDownloader and attaches a new click listener that carries that row's data.
 */
package com.melvadex.topelevens.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import java.util.ArrayList;

public class VideoTitle$videoAdapter extends BaseAdapter {

	final VideoTitle owner;
	private ArrayList videos;

	public VideoTitle$videoAdapter(VideoTitle videotitle, ArrayList videolist) {
		super();
		owner=videotitle;
		videos = videolist;
	}

	@Override
	public int getCount() {
		return videos.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId give null and 0 for every position, so row data has to come from
		// the list itself.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoTitleViewHolder holder = new VideoTitleViewHolder(owner);

		View row = convertView;

		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) VideoTitle.activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.video_title_row, null);

			holder = new VideoTitleViewHolder(owner);

			holder.titleView = (TextView) row
					.findViewById(R.id.video_title_textView2);

			holder.visitView = (TextView) row
					.findViewById(R.id.video_title_visit_textView);

			holder.starView = (TextView) row
					.findViewById(R.id.video_title_textView3);

			holder.dateView = (TextView) row
					.findViewById(R.id.video_title_textView4);
			holder.thumbView = (ImageView) row
					.findViewById(R.id.video_title_imageView1);
			// Tagging before ratingBar is set still works, because the tag is the same holder
			// object that gets ratingBar next.
			row.setTag(holder);

			holder.ratingBar = (RatingBar) row
					.findViewById(R.id.video_title_ratingBar1);

		} else {
			holder = (VideoTitleViewHolder) row.getTag();
		}

		// The background is applied on every bind, so a recycled row is repainted each time.
		if (position % 2 == 1) {
			row.setBackgroundColor(VideoTitle.activity.getResources().getColor(
					R.color.first_color));
		}
		if (position % 2 == 0) {
			row.setBackgroundColor(VideoTitle.activity.getResources().getColor(
					R.color.first_color));
		}
		ArrayList videodetail = (ArrayList) videos.get(position);

		GlobalInfo.setTextAndFont(holder.titleView,
				(String) videodetail.get(0));

		GlobalInfo.setTextAndFont(holder.starView,
				(String) videodetail.get(1));

		GlobalInfo.setTextAndFont(holder.dateView,
				(String) videodetail.get(2));

		// Shows the stored count minus one, e.g. "12" shows 11; a value that is not a number
		// throws NumberFormatException.
		String viewCount = "  ( " + (Integer.valueOf((String) videodetail.get(7))-1) + " بازدید )";
		GlobalInfo.setTextAndFont(holder.visitView, viewCount);

		// owner.address is the activity's files-directory path, set in VideoTitle's constructor.
		owner.imageDownloader.download((String) videodetail.get(3),
				holder.thumbView, owner.address);

		// Scales the 0–5 rating to the bar's star count. For example, "4" with 10 stars gives 8.
		holder.ratingBar
				.setRating(Float
						.valueOf((String) videodetail.get(5))
						* (holder.ratingBar.getNumStars()) / 5);

		// A new listener is attached on every bind, so a recycled row's click always uses the
		// current row's data.
		LinearLayout bb = (LinearLayout) row
				.findViewById(R.id.video_title_row_linearLayout);
		bb.setOnClickListener(new VideoTitleItemClickListener(this, bb,
				videodetail));

		return row;
	}

}
