/*
 * Supplies the five team tabs. getItem makes a new section fragment numbered position + 1.
 * getPageTitle returns the reshaped Persian title for positions 0 to 4 and null for any other
 * position.
 */
package com.melvadex.topelevens.team;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.melvadex.topelevens.util.PersianReshape;

public class TeamMain$TeamFragmentPagerAdapter extends
		FragmentStatePagerAdapter {

	public TeamMain$TeamFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = new TeamMain$DummySectionFragment();
		Bundle args = new Bundle();
		// Example: position 0 becomes section 1, the matches tab, which lines up with the title
		// returned for case 0.
		args.putInt(TeamMain$DummySectionFragment.ARG_SECTION_NUMBER, position + 1);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		switch (position) {
		case 0:
			return PersianReshape.reshape("مسابقات");
		case 1:
			return PersianReshape.reshape("جدول");
		case 2:
			return PersianReshape.reshape("هواداران دوآتیشه");
		case 3:
			return PersianReshape.reshape("اخبار");
		case 4:
			return PersianReshape.reshape("ویدئو");
		}
		return null;
	}

	@Override
	public int getCount() {
		return 5;
	}

}
