/*
 * Finds the ad container inside the given view and immediately starts an AdsFetchTask on the
 * parallel pool, passing type, value and scope as strings plus "hash".
 */
package com.melvadex.topelevens.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melvadex.topelevens.R;
import com.melvadex.topelevens.util.ParallelAsyncTask;

public class AdsLoader {

    ViewGroup adContainer;
    ImageView adImage;

    public AdsLoader(View view, int type, int value, int scope) {
        adContainer = view.findViewById(R.id.adsContainer);
        AdsFetchTask t = new AdsFetchTask(this);
        // adContainer must be assigned before this call, because the task reads it when the result
        // arrives.
        ParallelAsyncTask.setPoolExecutor(t, String.valueOf(type), value + "", scope + "", "hash");
    }
}
