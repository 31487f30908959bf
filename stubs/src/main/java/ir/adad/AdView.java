// Stand-in for the Adad ad SDK view (ir.adad.AdView): a plain empty view; activate() loads no paid ad.
package ir.adad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private boolean active;

	public AdView(Context context) { super(context); }

	public AdView(Context context, AttributeSet attrs) { super(context, attrs); }

	public AdView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

	/** Starts the ad slot; the stand-in only records it, it shows nothing. */
	public void activate() { active = true; }

	public boolean isActive() { return active; }
}
