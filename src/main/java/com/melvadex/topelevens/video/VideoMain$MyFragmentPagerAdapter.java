/*
 * Supplies the two pages of the video pager: for each position it builds a new
 * VideoMain$DummySectionFragment whose argument is the one-based section number, which the
 * fragment switches on to choose the detail layout or the shared list view.
 */
package com.melvadex.topelevens.video;

// Pager adapter of the video section: position n is section n+1 (0 detail, 1 list).

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class VideoMain$MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
	public VideoMain$MyFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = new VideoMain$DummySectionFragment();
		Bundle args = new Bundle();
		args.putInt(VideoMain$DummySectionFragment.ARG_SECTION_NUMBER, position + 1);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getCount() {
		return 2;
	}
}
