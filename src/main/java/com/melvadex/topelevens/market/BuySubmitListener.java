/*
 * Validates the buyer form in BuyActivity and sends the order through BuyActivity$mpaymentRequest
 * once the name, phone and address fields are all non-empty. The fields are checked in that order,
 * and only the first empty one gets a long toast asking for it. The note field may be left empty
 * and is sent as it is.
 */
package com.melvadex.topelevens.market;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.melvadex.topelevens.util.PersianReshape;

class BuySubmitListener implements View.OnClickListener{

	final BuyActivity activity;
	final private EditText nameInput;
	final private EditText phoneInput;
	final private EditText addressInput;
	final private String itemId;
	final private EditText noteInput;
	
	BuySubmitListener(BuyActivity activity, EditText nameInput, EditText phoneInput, EditText addressInput, String itemId, EditText noteInput){
		this.activity = activity;
		this.nameInput = nameInput;
		this.phoneInput = phoneInput;
		this.addressInput = addressInput;
		this.itemId = itemId;
		this.noteInput = noteInput;
	}
	
	@Override
	public void onClick(View v) {
		// Only a length of zero counts as empty, so input made solely of spaces passes this check
		// and the next two.
		if(nameInput.getText().toString().length() == 0){
			Toast.makeText(BuyActivity.appContext, PersianReshape.reshape("لطفا نام خود را وارد نمایید"), Toast.LENGTH_LONG).show();
		}
		else if(phoneInput.getText().toString().length() == 0){
			Toast.makeText(BuyActivity.appContext, PersianReshape.reshape("لطفا تلفن خود را وارد نمایید"), Toast.LENGTH_LONG).show();
		}
		else if(addressInput.getText().toString().length() == 0){
			Toast.makeText(BuyActivity.appContext, PersianReshape.reshape("لطفا آدرس خود را وارد نمایید"), Toast.LENGTH_LONG).show();
		}
		else{
			try {
				// The arguments go in a fixed order: item id, name, phone, address, note, then a
				// constant final string. The task receives them by position in that order. A
				// failure to start the task is only printed.
				new BuyActivity$mpaymentRequest().execute(itemId, nameInput.getText().toString(), phoneInput.getText().toString(), addressInput.getText().toString(), noteInput.getText().toString(), "hhgfgf");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
