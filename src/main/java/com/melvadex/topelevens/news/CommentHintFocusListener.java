/*
 * Shows a gray placeholder in the comment EditText as real text. Gaining focus while the
 * placeholder is shown clears it and turns the text black. Losing focus with empty text writes the
 * placeholder back in gray.
 */
package com.melvadex.topelevens.news;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

class CommentHintFocusListener implements android.view.View.OnFocusChangeListener {
	final NewsDetail detail;

	CommentHintFocusListener(NewsDetail news) {
		super();
		detail = news;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		// Both checks compare against the exact placeholder string, so typed text equal to it is
		// also cleared on focus.
		if (("+ نظر شما ... ").equals(((EditText) v).getText().toString())
				&& hasFocus) {
			((EditText) v).setText("");
			((EditText) v).setTextColor(Color.BLACK);
		} else if (("").equals(((EditText) v).getText().toString())
				&& !hasFocus) {
			GlobalInfo.setTextAndFont((EditText) v, "+ نظر شما ... ");
			((EditText) v).setTextColor(MainActivity.act.getResources()
					.getColor(R.color.gray));
		}
	}
}
