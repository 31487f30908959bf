/*
 * Focus handler that manages a placeholder prompt in the comment EditText. Gaining focus while the
 * prompt is shown clears it and turns the text black. Losing focus while empty puts the prompt
 * back in the video section colour.
 */
package com.melvadex.topelevens.video;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

class CommentFocusListener implements View.OnFocusChangeListener {

	
	final VideoDetail d;

	CommentFocusListener(VideoDetail videoDetail) {
		d=videoDetail;
	}

	@Override
	public void onFocusChange(View v, boolean hasfocus) {
		if ("+ نظر شما ... ".equals(((EditText) v).getText()
				.toString()) && hasfocus) {
			((EditText) v).setText("");
			((EditText) v)
					.setTextColor(Color.argb(255, 0, 0, 0));
		} else if ("".equals(((EditText) v).getText()
				.toString()) && !hasfocus) {
			// Only empty text is replaced, so a typed comment survives losing focus.
			GlobalInfo.setTextAndFont(((EditText) v), "+ نظر شما ... ");
			((EditText) v).setTextColor(VideoDetail.context
					.getResources().getColor(
							R.color.section_color_video));
		}

	}
}
