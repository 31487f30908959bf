/*
 * Each click starts a fresh PostManager$submitEditPost task through ParallelAsyncTask, passing it
 * no arguments.
 */
package com.melvadex.topelevens.profile;

import android.view.View;

import com.melvadex.topelevens.util.ParallelAsyncTask;

class SubmitEditPostClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View view) {
        ParallelAsyncTask.setPoolExecutor(new PostManager$submitEditPost());
    }
}
