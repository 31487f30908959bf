package com.melvadex.topelevens.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;

/**
 * Page content for the news pager: section 1 is the picture gallery and section 2 is the title
 * list. Any other section number returns null.
 */
public class NewsMain$DummySectionFragment extends Fragment {

        public static final String ARG_SECTION_NUMBER = "section_number";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        	
        	View rootView=null;
        	  
          switch (getArguments().getInt(ARG_SECTION_NUMBER)) {
		
	          case 1:
	              rootView = inflater.inflate(R.layout.cycle_picture_gallery, container, false);
	  			break;            
          	
			case 2:
        rootView = inflater.inflate(R.layout.title_list, container, false);
        // Replaces the shared NewsMain.newsTitleList every time this page's view is rebuilt.
        NewsMain.newsTitleList=new NewsTitle(NewsMain.mViewPager, rootView,  MainActivity.act, NewsMain.lastNewsId);
    			
        			break;
		}
          
            return rootView;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
        	super.onActivityCreated(savedInstanceState);
        	// The first page may have arrived before the list page was built. Shown here, once the
        	// page is in the pager, as setnewslist finds the category tabs through the activity.
        	if (getArguments().getInt(ARG_SECTION_NUMBER) == 2 && NewsMain.newslist != null)
        		NewsMain.newsTitleList.setnewslist(NewsMain.newslist, NewsMain.lastNewsId, "0");
        }
    }
