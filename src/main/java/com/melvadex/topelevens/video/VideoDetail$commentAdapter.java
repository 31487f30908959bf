package com.melvadex.topelevens.video;

// Adapter over VideoDetail.comment_list: one comment_item row per comment, its report view tagged
// with the row's comment id for ReportClickListener.

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.comment.CommentHandler;
import com.melvadex.topelevens.comment.CommentHolder;
import com.melvadex.topelevens.comment.LikeDislike;

import java.util.ArrayList;

public class VideoDetail$commentAdapter extends BaseAdapter {

	final VideoDetail detail;
	private ArrayList comments;

	public VideoDetail$commentAdapter(VideoDetail detail, ArrayList arr) {
		this.detail = detail;
		comments = arr;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View commentView = convertView;
		CommentHolder holder;
		if (commentView == null) {
			commentView = LayoutInflater.from(VideoDetail.context).inflate(
					R.layout.comment_item, null);
			holder = CommentHandler.findViews(commentView);
			commentView.setTag(holder);
		} else {
			holder = (CommentHolder) commentView.getTag();
		}

		ArrayList row = (ArrayList) comments.get(position);
		CommentHandler.fillComment(holder, row, MainActivity.imageDownloader,
				MainActivity.address, LikeDislike.TYPE_VIDEO_COMMENT);
		// Field 7 is the comment id; reportDialog copies it to the confirm view.
		View report = commentView.findViewById(R.id.comment_report);
		report.setTag(row.get(7));
		report.setOnClickListener(new ReportClickListener(this));
		return commentView;
	}
}
