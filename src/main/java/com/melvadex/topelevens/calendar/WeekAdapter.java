/*
 * Supplies the seven header cells of the calendar grid as buttons, one label per column. Each new
 * button is sized to a seventh of the screen width and a tenth of its height and styled from app
 * resources. A recycled view is returned unchanged.
 */
package com.melvadex.topelevens.calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

public class WeekAdapter extends BaseAdapter{
	Context context;
	Boolean fontEnabled;
	
	public WeekAdapter(Context c, Boolean fontEnabled) {
		
		this.context = c;
		this.fontEnabled = fontEnabled;
		
	}
	@Override
	public View getView(int arg0, View convertView, ViewGroup parent) {
		
        Button button;
        // Labels are picked by position, so position 0 shows the first entry and position 6 the
        // last. Text is set only when fontEnabled is true.
        String holder[] = {"ش","ی","د","س","چ","پ","ج"};
        int GridViewWidthHeight = 7;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Display size is read on every call, from the default display's width and height in
        // pixels.
        int width = (int) (display.getWidth()*1.0);
        int height = (int) (display.getHeight()*0.10);
        
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "BTRAFFIC.TTF");
        if (convertView == null) {
                button = new Button(context);
                button.setLayoutParams(new AbsListView.LayoutParams(width/GridViewWidthHeight, height)); 
                button.setGravity(Gravity.CENTER);
                if (fontEnabled == true)
					GlobalInfo.setTextAndFont(button,holder[arg0]);
                button.setTextColor(context.getResources().getColor(R.color.main_green));
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.large_text_size));
                button.setBackgroundColor(context.getResources().getColor(R.color.white));
                button.setTypeface(tf);
        }
        else
        {
                button = (Button) convertView;
        }
        return button;
	}
	@Override
	public int getCount() {
		return 7;
	}
	/**
	 * Cells have no backing data object, so getItem returns null and getItemId returns the
	 * position.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	
}
