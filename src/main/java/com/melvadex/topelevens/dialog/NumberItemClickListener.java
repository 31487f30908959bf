package com.melvadex.topelevens.dialog;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.melvadex.topelevens.globalinfo.GlobalInfo;

/**
 * Row click handler for the number picker: it copies the tapped row's text into the picker's
 * target view, turns that text black, and closes the picker.
 */
class NumberItemClickListener implements View.OnClickListener {
	final NumberPickerDialog.numbersAdapter adapter;
	NumberItemClickListener(NumberPickerDialog.numbersAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		// Each row is a TextView built in numbersAdapter.getView.
		TextView textview = ((TextView)v);
		String text = textview.getText().toString();
		GlobalInfo.setTextAndFont(adapter.owner.target, text);
		adapter.owner.target.setTextColor(Color.BLACK);
		adapter.owner.dialog.dismiss();
	}
}
