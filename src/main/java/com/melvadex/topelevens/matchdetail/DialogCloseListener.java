/*
 * Closes whichever dialog the static CommentViewer.dialog holds when clicked; the listener's own
 * viewer plays no part in the click.
 */
package com.melvadex.topelevens.matchdetail;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {

    final CommentViewer viewer;

    DialogCloseListener(CommentViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onClick(View view) {
        CommentViewer.dialog.dismiss();
    }
}
