/*
 * A list row that shows one ad image and, once setVals is called, opens the ad when the image is
 * tapped. All three constructors inflate item_purchase_ad into the row itself, so the row works
 * whether it is built in code or from XML.
 */
package com.melvadex.topelevens.purchase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;

public class PurchaseAdItem extends LinearLayout
{
	public PurchaseAdItem(Context context)
	{
		super(context);
		initView();
	}

	public PurchaseAdItem(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView();
	}

	@SuppressLint("NewApi")
	public PurchaseAdItem(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView();
	}

	private void initView()
	{
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li;
		li = (LayoutInflater) getContext().getSystemService(infService);
		li.inflate(R.layout.item_purchase_ad, this, true);
	}

	/**
	 * Must be called after construction; until then the image has no picture and no click
	 * listener. The id is passed on so the click report can send it.
	 */
	public void setVals(String imageUrl, String url, final String id)
	{
		ImageView iv = (ImageView) findViewById(R.id.imageView);
		MainActivity.imageDownloader.download(imageUrl, iv,
				MainActivity.address);
		iv.setOnClickListener(new AdItemClickListener(this, url, id));
	}

}
