/*
 * Submits a comment on click by starting CommentViewer$msetMatchComment on the parallel executor
 * with the news id, the first element of getmailpass(), the text, the star rating and the viewer
 * hash.
 */
package com.melvadex.topelevens.matchdetail;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.util.ParallelAsyncTask;

class CommentSendListener implements View.OnClickListener {

    final CommentViewer viewer;
    private final EditText commentField;

    CommentSendListener(CommentViewer viewer, EditText commentField) {
        this.viewer = viewer;
        this.commentField = commentField;
    }

    @Override
    public void onClick(View view) {
        // The text must be longer than three characters and must not be the focus placeholder;
        // otherwise a toast asks for input and nothing is sent.
        if (commentField.getText().toString().length() > 3 && !commentField.getText().toString().equals("+ نظر شما ... ")) {
            ParallelAsyncTask.setPoolExecutor(new CommentViewer$msetMatchComment(), CommentViewer.newsid, MainActivity.mDbUser.getmailpass()[0], commentField.getText().toString(), String.valueOf(viewer.star), viewer.hash);
        } else {
            Toast.makeText(MainActivity.act, "لطفا نظر خود را وارد کنید", Toast.LENGTH_SHORT).show();
        }
    }
}
