/*
 * Shows a list of numbers for picking a birth year, month or day, and writes the chosen value into
 * a target TextView. show sets the static range fields and the title for the requested type, then
 * attaches a new numbersAdapter whose rows count down from baseValue.
 */
package com.melvadex.topelevens.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melvadex.topelevens.R;
import com.melvadex.topelevens.calendar.GreenTime;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

public class NumberPickerDialog {
	
	/**
	 * Row count and top value; they are static, so every picker instance shares the last range set
	 * by show.
	 */
	static int maxValue;
	static int baseValue;
	
	Context context;
	Dialog dialog;
	TextView target;
	
	public NumberPickerDialog(Context context) {
		this.context = context;
		this.dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar);
		this.dialog.setContentView(R.layout.dialog_number_picker);
		this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
	
	public void show(String dataType, TextView target){
		this.target = target;
		
		if(dataType.equals("year")){
			maxValue = 90;
			// Years count down from eight less than the first element of GreenTime.today() and
			// cover 90 values. If that element were 1400, the rows would run from 1392 down to
			// 1303.
			baseValue = GreenTime.today()[0] - 8;
			GlobalInfo.setTextAndFont(((TextView)dialog.findViewById(R.id.pickerTitleText)), "سال تولد شما");
		}
		else if(dataType.equals("month")){
			maxValue = 12;
			baseValue = 12;
			GlobalInfo.setTextAndFont(((TextView)dialog.findViewById(R.id.pickerTitleText)), "ماه تولد شما");
		}
		// This check is not chained with else. A type matching none of the three keeps the range
		// from the last call, or gives an empty list before any call.
		if(dataType.equals("day")){
			maxValue = 31;
			baseValue = 31;
			GlobalInfo.setTextAndFont(((TextView)dialog.findViewById(R.id.pickerTitleText)), "روز تولد شما");
		}
		
		numbersAdapter adapter = new numbersAdapter();
		
		ListView listView = (ListView) dialog.findViewById(R.id.list);
		listView.setAdapter(adapter);
		
		dialog.show();
	}
	
	public class numbersAdapter extends BaseAdapter{
		// Lets the item click listener reach the picker's target view and dialog
		final NumberPickerDialog owner = NumberPickerDialog.this;

		@Override
		public int getCount() {
			return maxValue;
		}
	
		@Override
		public Object getItem(int position){
			return null;
		}
	
		@Override
		public long getItemId(int position){
			return 0;
		}
	
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView item = new TextView(context);
			// Row text is baseValue - position, so for months position 0 shows 12 and position 11
			// shows 1.
			GlobalInfo.setTextAndFont(item, String.valueOf(baseValue - position));
			item.setGravity(Gravity.CENTER);
			item.setTextSize(20);
			item.setPadding(5, 5, 5, 5);
			item.setOnClickListener(new NumberItemClickListener(this));
			
			return item;
		}
	}
}
