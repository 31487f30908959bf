/*
 * Gives the comment EditText placeholder behaviour. Gaining focus clears the exact placeholder
 * string and switches to black text. Losing focus while empty puts the placeholder back in the
 * hint colour through GlobalInfo.setTextAndFont.
 */
package com.melvadex.topelevens.matchdetail;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

class CommentFocusListener implements View.OnFocusChangeListener {

    final CommentViewer viewer;

    CommentFocusListener(CommentViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The match includes the trailing space, so only the exact placeholder is cleared;
        // CommentSendListener rejects the same string.
        if ("+ نظر شما ... ".equals(((EditText) v).getText().toString()) && hasFocus) {
            ((EditText) v).setText("");
            ((EditText) v).setTextColor(Color.BLACK);
        } else if ("".equals(((EditText) v).getText().toString()) && !hasFocus) {
            GlobalInfo.setTextAndFont((EditText) v, "+ نظر شما ... ");
            ((EditText) v).setTextColor(MainActivity.act.getResources().getColor(R.color.color_hint));
        }
    }
}
