package com.melvadex.topelevens.team;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A {@link TextView} that always tries to fit its text to its bounds.
 * 
 */
public class CustomTextView extends TextView {
	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Fits the text by probing sizes on a separate Paint, first doubling and then stepping by one.
	 * The height test allows 1.7 times the glyph bounds' height.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		boolean finished = false;
		int textSizeToSet = 1;
		Paint paint = new Paint();
		Rect bounds = new Rect();

		String textToSet = getText().toString();

		// Empty text keeps whatever size super.onMeasure produced.
		if (textToSet.length() == 0)
			return;

		float height = getMeasuredHeight();
		float width = getMeasuredWidth();
		finished = false;
		textSizeToSet = 1;

		// Double the size until the text no longer fits
		while (!finished) {
			paint.setTextSize(textSizeToSet);
			paint.getTextBounds(textToSet, 0, textToSet.length(), bounds);

			float textHeight = bounds.height();
			float textWidth = bounds.width();
			textSizeToSet *= 2;

			if (textHeight * 1.7 > height || textWidth > width)
				finished = true;
		}

		// Example: if sizes 1, 2, 4 and 8 fit and 16 fails, the loop ends at 32, and dividing by 4
		// gives 8, the last size that fit.
		textSizeToSet /= 4;

		finished = false;

		// Grow step by step from there until the text no longer fits
		while (!finished) {
			paint.setTextSize(textSizeToSet);
			paint.getTextBounds(textToSet, 0, textToSet.length(), bounds);

			float textHeight = bounds.height();
			float textWidth = bounds.width();

			// Example: going on from 8, if 8 to 11 fit and 12 fails, the loop ends with 13, so
			// 11, the last size that fit, is 13 - 2, set in pixels as the Paint measured it.
			textSizeToSet++;

			if (textHeight * 1.7 > height || textWidth > width)
				finished = true;
		}

		setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeToSet - 2);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);

		// New text triggers a fresh measure so the fit is recomputed within the present bounds.
		measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
	}

}
