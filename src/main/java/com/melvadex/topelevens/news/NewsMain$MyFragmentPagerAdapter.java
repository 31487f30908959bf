package com.melvadex.topelevens.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * The pager always has two pages. Position n is passed to the fragment as section n+1, so position
 * 0 is the gallery and position 1 is the title list.
 */
public class NewsMain$MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
    public NewsMain$MyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        
            // getItem is called to instantiate the fragment for the given page.
            // Return a DummySectionFragment with the page number as its lone argument.
            Fragment fragment = new NewsMain$DummySectionFragment();
            Bundle args = new Bundle();
            args.putInt(NewsMain$DummySectionFragment.ARG_SECTION_NUMBER, position + 1);
            fragment.setArguments(args);
            return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
