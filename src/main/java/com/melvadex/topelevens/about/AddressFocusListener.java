/*
 * Clears the title field on focus while it still shows the reshaped title placeholder, and
 * restores the placeholder when focus leaves an empty field, so the placeholder shows only while
 * nothing is typed.
 */
package com.melvadex.topelevens.about;

import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;
import com.melvadex.topelevens.util.PersianReshape;

class AddressFocusListener implements OnFocusChangeListener{
	final AboutUs aboutUs;

	AddressFocusListener(AboutUs aboutUs) {
		this.aboutUs = aboutUs;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		
		if(hasFocus && ((EditText)v).getText().toString().equals(PersianReshape.reshape("+ عنوان"))){
			((EditText)v).setText("");
		}else if(!hasFocus && ((EditText)v).getText().toString().equals(""))
			((EditText)v).setText(PersianReshape.reshape("+ عنوان"));
	}
}
