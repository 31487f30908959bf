/*
 * A RelativeLayout that, outside the layout editor, replaces its children with the same row layout
 * the adapter uses for a match. It offers setters for the two logos, the progress image and the
 * height.
 */
package com.melvadex.topelevens.livescore;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melvadex.topelevens.R;

public class LiveScoreItem extends RelativeLayout{

	private int layoutRes;
	
	public LiveScoreItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	private void initView(){
		if (!isInEditMode()){
			inflateLayout();
		}	
	}
	
	private void inflateLayout() {
			this.removeAllViews();
			layoutRes = R.layout.row_leaguitemv2 ;
		    LayoutInflater.from(getContext()).inflate(layoutRes, this, true);
	}
	
	// Picks the "progress<n>" drawable where n = s * 10 / 45
	private void setprogressimage(String s){
		// Integer division truncates, so s = "20" gives 200 / 45 = 4 and the name "progress4",
		// while s = "45" gives "progress10". A non-numeric s throws NumberFormatException.
		int i = ((Integer.valueOf(s) * 10 )/45);
		String name = "progress"+String.valueOf(i);
		ImageView progress = ((ImageView) findViewById(R.id.progressiv));
		int drawableId = getResources().getIdentifier(name, "drawable", getContext().getPackageName());
		progress.setImageResource(drawableId);
	}
	
	/**
	 * Replaces the layout params of the child with that id, keeping the full parent width and
	 * using the given height in pixels.
	 */
	public void setheight(int height){
		((RelativeLayout) findViewById(2131493287)).setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
	}
	
	public void setimage(int homeLogo, int awayLogo){
		((ImageView) findViewById(R.id.homelogoiv)).setImageResource(homeLogo);
		((ImageView) findViewById(R.id.awaylogoiv)).setImageResource(awayLogo);
	}
	
	public void spi(Drawable d){
		ImageView progress = ((ImageView) findViewById(R.id.progressiv));
		progress.setImageDrawable(d);
	}
	

}
