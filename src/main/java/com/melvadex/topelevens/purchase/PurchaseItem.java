/*
 * A list row that shows one purchase plan: its name, its money amount and its bonus. Every
 * constructor inflates item_purchase into the row and sets both divider images. setText then fills
 * the three text views.
 */
package com.melvadex.topelevens.purchase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.util.TextProccess;

public class PurchaseItem extends LinearLayout
{
	public PurchaseItem(Context context)
	{
		super(context);
		initView();
	}

	public PurchaseItem(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView();
	}

	@SuppressLint("NewApi")
	public PurchaseItem(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView();
	}

	private void initView()
	{
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li;
		li = (LayoutInflater) getContext().getSystemService(infService);
		// attachToRoot is true, so the inflated views become children of this row and the
		// findViewById calls below can reach them.
		li.inflate(R.layout.item_purchase, this, true);
		ImageView ivDivision1=(ImageView) findViewById(R.id.imageView1);
		ImageView ivDivision2=(ImageView) findViewById(R.id.imageView2);
		
		ivDivision1.setImageResource(R.drawable.division_blue);
		ivDivision2.setImageResource(R.drawable.division_blue);
	}

	public void setText(String name,String money,String bonus)
	{
		TextView tvMain=(TextView) findViewById(R.id.textView1);
		TextView tvMoney=(TextView) findViewById(R.id.textView2);
		TextView tvBonus=(TextView) findViewById(R.id.textView3);
		GlobalInfo.setTextAndFont(tvMain, name);
		// Money and bonus are passed through TextProccess.addComToNum and given the literal suffix
		// "  X  ". Only the name is set through GlobalInfo.setTextAndFont.
		tvMoney.setText(TextProccess.addComToNum(money)+"  X  ");
		tvBonus.setText(TextProccess.addComToNum(bonus)+"  X  ");
	}
}
