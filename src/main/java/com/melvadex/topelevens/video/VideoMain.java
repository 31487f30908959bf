package com.melvadex.topelevens.video;

// Video section: a two-page NewsViewPager (page 0 video detail, page 1 video list).
// PageManager.showVideo() just calls `new VideoMain(MainActivity.act)`: VideoMain inflates its own
// layout (video_layout) into the side navigation view and pushes page 4 itself.

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.PageInfoHolder;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.news.NewsMain;
import com.melvadex.topelevens.news.NewsViewPager;
import com.melvadex.topelevens.util.ParallelAsyncTask;

import java.util.ArrayList;

public class VideoMain {

	public static NewsViewPager mViewPager;
	public static ArrayList videolist;
	public static String lastvideoId = "0";
	static VideoTitle videoTitleList;
	// The list page, inflated here so videoTitleList exists before the first page of videos
	// arrives; VideoMain$DummySectionFragment shows it as page 1.
	static View listPage;

	public String videoId;
	public String videoTitle;
	public String videoResource;
	public String videoDateTime;
	public String videoThumb;
	public String videoStar;
	public String videoNational = "0";
	public String hash = "hhgfgf";
	VideoMain$MyFragmentPagerAdapter pagerAdapter;

	public VideoMain(Activity activity) {
		MainActivity.snv.hideMenu();
		MainActivity.snv.addview(R.layout.video_layout, activity);
		MainActivity.pageStack.add(new PageInfoHolder(MainActivity.page_video));

		lastvideoId = "0";
		videolist = new ArrayList();
		mViewPager = (NewsViewPager) activity.findViewById(R.id.video_pager);
		listPage = activity.getLayoutInflater().inflate(
				R.layout.video_title_listview, null, false);
		videoTitleList = new VideoTitle(mViewPager, listPage, activity,
				lastvideoId);

		pagerAdapter = new VideoMain$MyFragmentPagerAdapter(
				((FragmentActivity) activity).getSupportFragmentManager());
		mViewPager.setAdapter(pagerAdapter);
		mViewPager.setCurrentItem(1);

		try {
			ParallelAsyncTask.setPoolExecutor(new VideoListTask(this),
					lastvideoId, videoNational, hash);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Age of this item's videoDateTime, e.g. "3 ساعت پیش" (see NewsMain.DateDifferent).
	 */
	public String DateDifferent() {
		return NewsMain.DateDifferent(videoDateTime);
	}
}
