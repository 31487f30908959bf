/*
 * Supplies the match screen's pager with its six pages and their tab titles. Fragments are created
 * lazily and cached in a six-slot list, one slot per position. Each request reuses the cached
 * fragment and gives it a fresh Bundle whose section number is position + 1. Titles are Persian
 * strings passed through PersianReshape, in the same order as the sections DummySectionFragment
 * builds.
 */
package com.melvadex.topelevens.matchdetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.melvadex.topelevens.util.PersianReshape;

import java.util.ArrayList;

public class MatchView$MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

	ArrayList<MatchView$DummySectionFragment> fragments = new ArrayList<MatchView$DummySectionFragment>();
	FragmentManager   fragmentManager;
	public MatchView$MyFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
		this.fragmentManager = fm;
		// Pre-filled with six nulls so getItem can index any position from 0 to 5 before a
		// fragment exists there.
		for(int i = 0; i < 6; ++i)
			fragments.add(null);
	}

	@Override
    public Fragment getItem(int position) {
		// A later call for the same position returns the same instance with its arguments
		// replaced.
		if(fragments.get(position)==null)
			fragments.set(position, new MatchView$DummySectionFragment());
		Bundle args = new Bundle();
        args.putInt(MatchView$DummySectionFragment.ARG_SECTION_NUMBER, position + 1);
        MatchView$DummySectionFragment fragment = fragments.get(position);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public int getCount() {
        return 6;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position outside 0-5 falls through and returns null.
        String title = null;
    	switch (position) {
            case 0:
    	        title = PersianReshape.reshape("رویداد ها");
        		break;
            case 1:
        	    title = PersianReshape.reshape("اخبار");
        		break;
            case 2:
            	title = PersianReshape.reshape("جدول");
        		break;
            case 3:
            	title = PersianReshape.reshape("ویدئو");
        		break;
            case 4:
            	title = PersianReshape.reshape("هواداران دوآتشه");
        		break;
            case 5:
        		title = PersianReshape.reshape("نظرات");
    		break;
        }
        return title;
    }

}
