/*
 * A ViewPager that ignores swipes unless enabled is true. While it is false, both touch hooks
 * return false, so the pager neither intercepts nor consumes events and its children still receive
 * them.
 */
package com.melvadex.topelevens.news;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NewsViewPager extends ViewPager{
	public Boolean enabled = false;
	public NewsViewPager(Context context, AttributeSet attrs)
	   	 {
	   	 super(context, attrs);
	   	 }

	   	 @Override
	   	 public boolean onInterceptTouchEvent(MotionEvent ev)
	   	 {
	   	 return (enabled) 
	   	 ? super.onInterceptTouchEvent(ev) 
	   	 : false;
	   	 }

	   	 @Override
	   	 public boolean onTouchEvent(MotionEvent ev)
	   	 {
	   	 return (enabled) 
	   	 ? super.onTouchEvent(ev) 
	   	 : false;
	   	 }
	
}
