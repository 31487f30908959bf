package com.melvadex.topelevens.market;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MarketMain$DummySectionFragment extends Fragment {

	/**
	 * The fragment argument representing the section number for a
	 * fragment.
	 */
	public static final String ARG_SECTION_NUMBER = "section_number";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = null;
		// Section 1 is the detail view and section 2 the title grid. Any other number returns a
		// null view.
		switch (getArguments().getInt(ARG_SECTION_NUMBER)) {
		case 1:
			rootView = MarketMain.detailView;
			break;
		case 2:
			rootView = MarketMain.titleLayoutView;

			break;
		default:
			break;
		}
		// The static page views may still sit in the pager of an earlier visit.
		if (rootView != null && rootView.getParent() != null)
			((ViewGroup) rootView.getParent()).removeView(rootView);

		// Each time a page view is created, the pager jumps to the title grid.
		MarketMain.mViewPager.setCurrentItem(1, true);
		return rootView;
	}
}
