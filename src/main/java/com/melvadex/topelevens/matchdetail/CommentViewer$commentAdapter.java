/*
 * Shows CommentViewer's shared static comment list in a ListView, with a single "no comment yet"
 * card in place of the rows when the list is empty. getCount and getView work together: an empty
 * list still reports one row, and getView turns that row into the placeholder card. Comment rows
 * reuse a CommentHolder kept as the row view's tag. Each row's container carries one field of its
 * comment as a tag, for the report click.
 */
package com.melvadex.topelevens.matchdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.comment.CommentHandler;
import com.melvadex.topelevens.comment.CommentHolder;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import java.util.ArrayList;

public class CommentViewer$commentAdapter extends BaseAdapter {
	final CommentViewer viewer;

		/**
		 * The viewer is kept, but getView reads only CommentViewer's static fields, so rows come
		 * from the current static list whichever viewer built this adapter.
		 */
		public CommentViewer$commentAdapter(CommentViewer commentviewer) {
			super();
			viewer = commentviewer;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			// With no comments getCount returns 1, so position 0 reaches this branch and no list
			// lookup is made.
			if(CommentViewer.comment_list.size()==0){
				LayoutInflater inflater = (LayoutInflater) MainActivity.act
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.no_comment_match_card, null);
			GlobalInfo.setTextAndFont((TextView) convertView.findViewById(R.id.nocomment), MainActivity.act.getResources().getString(R.string.no_comment_yet));
			// A null tag marks the placeholder so that a recycled placeholder fails the check
			// below and a fresh comment card is inflated.
			convertView.setTag(null);
			
		}else{
			CommentHolder commentHolder;
			// A view is reused only when its tag holds a CommentHolder. Otherwise the card is
			// inflated and its child views are looked up once, then stored.
			if (convertView != null && convertView.getTag() != null) {
				commentHolder = (CommentHolder) convertView.getTag();
			} else {
				LayoutInflater inflater = (LayoutInflater) MainActivity.act
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.news_comment_card,
						null);
				commentHolder = CommentHandler.findViews(convertView);
				convertView.setTag(commentHolder);
			}
			final ArrayList comment = (ArrayList) CommentViewer.comment_list.get(position);

			CommentHandler.fillComment(commentHolder, comment, CommentViewer.imageDownloader, CommentViewer.address, "1");
			
			LinearLayout linear = (LinearLayout)convertView.findViewById(R.id.comment_linear);
	    	// Element 7 of the comment's field list becomes the tag. reportDialog later copies the
	    	// clicked view's tag onto its report button.
	    	linear.setTag(comment.get(7));
	    	linear.setOnClickListener(new ReportClickListener(this));
		}

			return convertView;
		}

		@Override
		public int getCount() {
			// Counts are never zero: 0 comments give 1 row (the placeholder), and 5 comments give
			// 5 rows.
			return ((CommentViewer.comment_list.size() == 0  ) ? 1 : CommentViewer.comment_list.size());
		}

		@Override
		public Object getItem(int index) {
			return null;
		}

		@Override
		public long getItemId(int id) {
			return 0;
		}
	
}
