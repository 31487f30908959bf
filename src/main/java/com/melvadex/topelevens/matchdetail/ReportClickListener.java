/*
 * Lets a logged-in user report a comment: once LoginFilter.filter() passes, the clicked view
 * itself is handed to the adapter's viewer through reportDialog.
 */
package com.melvadex.topelevens.matchdetail;

import android.view.View;

import com.melvadex.topelevens.login.LoginFilter;

class ReportClickListener implements View.OnClickListener {

    final CommentViewer$commentAdapter adapter;

    ReportClickListener(CommentViewer$commentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        if (LoginFilter.filter()) {
            adapter.viewer.reportDialog(v);
        }
    }
}
