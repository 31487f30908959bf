/*
 * Opens the report dialog through the adapter's owning news detail, but only when the login check
 * passes; otherwise the click is ignored.
 */
package com.melvadex.topelevens.news;

import android.view.View;

import com.melvadex.topelevens.login.LoginFilter;

 	class CommentReportClickListener implements View.OnClickListener {
 		final NewsDetail$commentAdapter adapter;
		
		CommentReportClickListener(NewsDetail$commentAdapter adapter) {
			super();
			this.adapter = adapter;
		}
		
		public void onClick(View v) {
			if (LoginFilter.filter()){
				adapter.newsDetail.reportDialog(v);
			}
			
		}
	}
