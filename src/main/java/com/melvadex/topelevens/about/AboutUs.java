/*
 * Builds the feedback page: it hides the side menu, records the page on MainActivity.pageStack,
 * inflates the layout into the side navigation view, and wires three placeholder-filled inputs and
 * a submit button. The input fields are package-visible because the focus listeners,
 * SubmitClickListener and AppCommentTask read and reset them through the AboutUs instance handed
 * to each.
 */
package com.melvadex.topelevens.about;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.PageInfoHolder;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.sidemenu.SideNavigationView;

public class AboutUs {
	EditText titleInput;
	EditText emailInput;
	EditText bodyInput;
	public AboutUs(){
		
		MainActivity.snv.hideMenu();
		
		PageInfoHolder voteInfo = new PageInfoHolder(13);
		
		MainActivity.pageStack.add(voteInfo);
		SideNavigationView snv = MainActivity.snv;
		// The layout must be added before the findViewById calls below, since every lookup goes
		// through MainActivity.act.
		snv.addview(R.layout.about_us_layout,MainActivity.act);
		
		TextView disc = (TextView)MainActivity.act.findViewById(R.id.ts_title);
		GlobalInfo.setTextAndFont(disc,"این برنامه تقدیم می شود به تمامی فوتبال دوستان عزیز. امید آنکه با نظرات خود ما را در این مسیر راهنما باشید." );
		
		disc = (TextView)MainActivity.act.findViewById(R.id.ts_link);
		GlobalInfo.setTextAndFont(disc,"www.footballapp.example" );
		
		// Each input starts with its placeholder text; the matching focus listener clears it on
		// focus and restores it when the field is left empty.
		titleInput = (EditText)MainActivity.act.findViewById(R.id.ts_et_titile);
		GlobalInfo.setTextAndFont(titleInput, "+ عنوان");
		titleInput.setOnFocusChangeListener(new AddressFocusListener(this));
		
		emailInput = (EditText)MainActivity.act.findViewById(R.id.ts_et_email);
		GlobalInfo.setTextAndFont(emailInput, "+ ایمیل");
		emailInput.setOnFocusChangeListener(new EmailFocusListener(this));
		
		bodyInput = (EditText)MainActivity.act.findViewById(R.id.ts_et_body);
		GlobalInfo.setTextAndFont(bodyInput, "+ متن");
		bodyInput.setOnFocusChangeListener(new BodyFocusListener(this));
		
		ImageView submit = (ImageView)MainActivity.act.findViewById(R.id.ts_iv_submit);
		submit.setOnClickListener(new SubmitClickListener(this));
	}
}
