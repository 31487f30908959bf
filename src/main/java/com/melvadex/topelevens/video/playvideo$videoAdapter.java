/*
 * Binds rows from playvideo's entries to the video_list_item layout, reusing inflated rows through
 * a view-holder tag. Each row shows the header and content text and loads its image from a URL.
 * Each row also gets a click listener holding the whole entry.
 */
package com.melvadex.topelevens.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.ImageDownloader;

import java.util.ArrayList;

public class playvideo$videoAdapter extends BaseAdapter {
	String cacheDir;
	private ArrayList items;

	public playvideo$videoAdapter(ArrayList items) {
		this.items = items;
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0L;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		playvideo$ViewHolder holder;
		if(convertView == null) {
			// This uses the static activity, so a playvideo must have been constructed first.
			LayoutInflater inflater = (LayoutInflater)playvideo.activity.getSystemService("layout_inflater");
			convertView = inflater.inflate(R.layout.video_list_item, null);
			// alternate row backgrounds
			if(position % 2 == 1) {
				convertView.setBackgroundColor(playvideo.activity.getResources().getColor(R.color.Gray));
			} else {
				convertView.setBackgroundColor(playvideo.activity.getResources().getColor(R.color.white));
			}

			holder = new playvideo$ViewHolder();
			holder.header = (TextView)convertView.findViewById(R.id.video_list_item_header);
			holder.content = (TextView)convertView.findViewById(R.id.video_list_item_content);
			holder.image = (ImageView)convertView.findViewById(R.id.video_list_item_image);
			convertView.setTag(holder);
		} else {
			holder = (playvideo$ViewHolder)convertView.getTag();
		}

		// Entry layout from showEntries: 0 header, 1 content, 2 image URL, 3 video URL.
		ArrayList entry = (ArrayList)this.items.get(position);
		GlobalInfo.setTextAndFont(holder.header, (String)entry.get(0));
		GlobalInfo.setTextAndFont(holder.content, (String)entry.get(1));
		(new ImageDownloader(playvideo.activity)).download((String)entry.get(2), holder.image, this.cacheDir);
		convertView.setOnClickListener(new VideoItemClickListener(this, entry));
		return convertView;
	}
}
