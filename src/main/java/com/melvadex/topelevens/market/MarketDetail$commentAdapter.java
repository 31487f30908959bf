package com.melvadex.topelevens.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.comment.CommentHandler;
import com.melvadex.topelevens.comment.CommentHolder;

import java.util.ArrayList;

/**
 * Adapter over comment rows. Each element of comments must itself be an ArrayList handed to
 * CommentHandler.
 */
public class MarketDetail$commentAdapter extends BaseAdapter {

	final MarketDetail detail;
	private ArrayList comments;

	public MarketDetail$commentAdapter(MarketDetail detail, ArrayList arr) {
		this.detail = detail;
		comments = arr;

	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Rows read their data by position directly from comments, so no item object is exposed.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int pos, View v, ViewGroup arg2) {
		View commentView = v;
		CommentHolder commentHolder;

		// Recycled rows reuse the holder saved in their tag instead of searching for the views
		// again.
		if (commentView == null) {
			// Inflate the comment item layout
			LayoutInflater inflater = (LayoutInflater) MainActivity.act
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			commentView = inflater.inflate(R.layout.comment_item, null);

			// Find view ids in the comment item and save them in the tag
			commentHolder = CommentHandler.findViews(commentView);
			commentView.setTag(commentHolder);
		} else {
			// Load saved tag
			commentHolder = (CommentHolder) commentView.getTag();
		}
		CommentHandler.fillComment(commentHolder,
				(ArrayList) comments.get(pos), MarketDetail.imageDownloader, detail.address, "3");
		LinearLayout commentLayout = (LinearLayout) commentView
				.findViewById(R.id.comment_item_layout);
		// Field 7 is the comment id; reportDialog carries it to the submit image. A new listener is
		// attached on every bind, replacing the one from the row's previous position.
		commentLayout.setTag(((ArrayList) comments.get(pos)).get(7));
		commentLayout.setOnClickListener(new CommentReportListener(this));
	
		return commentView;
	}
}
