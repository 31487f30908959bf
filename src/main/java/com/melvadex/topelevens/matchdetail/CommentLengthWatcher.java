/*
 * Keeps the remaining-character counter in the comment dialog current as the user types; only
 * afterTextChanged does any work.
 */
package com.melvadex.topelevens.matchdetail;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

class CommentLengthWatcher implements TextWatcher {

    final CommentViewer viewer;
    private final EditText commentField;

    CommentLengthWatcher(CommentViewer viewer, EditText commentField) {
        this.viewer = viewer;
        this.commentField = commentField;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Remaining is GlobalInfo.commentLengthLimit minus the field length, so a limit of 200
        // with 15 characters typed shows 185; nothing clamps it, so it goes negative past the
        // limit. The counter is looked up in the static CommentViewer.dialog.
        int remaining = GlobalInfo.commentLengthLimit - commentField.getText().toString().length();
        ((TextView) CommentViewer.dialog.findViewById(R.id.txt_len)).setText(String.valueOf(remaining));
    }
}
