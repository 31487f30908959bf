/*
 * Opens the comment dialog on the shared CommentViewer.rootView only when LoginFilter.filter()
 * returns true; otherwise the click does nothing here.
 */
package com.melvadex.topelevens.matchdetail;

import android.view.View;

import com.melvadex.topelevens.login.LoginFilter;

class CommentLoginClickListener implements View.OnClickListener {

    final CommentViewer viewer;

    CommentLoginClickListener(CommentViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onClick(View v) {
        if (LoginFilter.filter()) {
            CommentViewer.openCommentDialog(viewer, CommentViewer.rootView);
        }
    }
}
