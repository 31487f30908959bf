/*
 * Dismisses the dialog currently held in the static CommentViewer.dialog on click, independent of
 * the viewer passed in.
 */
package com.melvadex.topelevens.matchdetail;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final CommentViewer viewer;

    DialogDismissListener(CommentViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onClick(View v) {
        CommentViewer.dialog.dismiss();
    }
}
