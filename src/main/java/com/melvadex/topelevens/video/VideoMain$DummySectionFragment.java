package com.melvadex.topelevens.video;

// Page of the video pager: section 1 is the video detail, section 2 the list VideoMain built.

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvadex.topelevens.R;

public class VideoMain$DummySectionFragment extends Fragment {

	public static final String ARG_SECTION_NUMBER = "section_number";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = null;
		switch (getArguments().getInt(ARG_SECTION_NUMBER)) {
		case 1:
			rootView = inflater.inflate(R.layout.video_detail, container, false);
			break;
		case 2:
			rootView = VideoMain.listPage;
			// A recreated page takes the list over from its old parent.
			if (rootView.getParent() != null)
				((ViewGroup) rootView.getParent()).removeView(rootView);
			break;
		}
		return rootView;
	}
}
