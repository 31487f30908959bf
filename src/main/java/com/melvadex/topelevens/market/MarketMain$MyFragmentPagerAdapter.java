/*
 * Feeds the market ViewPager exactly two pages. Each getItem call makes a new
 * MarketMain$DummySectionFragment whose section number is position + 1, so page 0 shows the detail
 * view and page 1 the title grid.
 */
package com.melvadex.topelevens.market;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class MarketMain$MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

	public MarketMain$MyFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment ff = null;
		ff = new MarketMain$DummySectionFragment();

		Bundle f =new Bundle();
		f.putInt(MarketMain$DummySectionFragment.ARG_SECTION_NUMBER, position + 1);
		ff.setArguments(f); 
		
		return ff;
	}

}
