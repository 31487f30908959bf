/*
 * Shows the nologo placeholder on a row's button. doInBackground decodes the bitmap and keeps the
 * first ViewHolder passed in, and onPostExecute sets the bitmap on that holder's tablebutton.
 */
package com.melvadex.topelevens.livescore;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;

class PlaceholderLoadTask extends AsyncTask {

    final LiveScoreExpandibleAdapter adapter;
    private LiveScoreExpandibleAdapter.ViewHolder holder;

    PlaceholderLoadTask(LiveScoreExpandibleAdapter adapter){
        this.adapter = adapter;
    }

    protected Bitmap loadPlaceholder(LiveScoreExpandibleAdapter.ViewHolder... holderS) {

        // Only the first holder is used; execute needs at least one, or indexing throws.
        holder = holderS[0];
        return BitmapFactory.decodeResource(MainActivity.act.getResources(), R.drawable.nologo);
    }

    protected void showBitmap(Bitmap bmp) {
        super.onPostExecute(bmp);
        // Runs on the UI thread through onPostExecute, after loadPlaceholder has stored holder.
        holder.tablebutton.setImageBitmap(bmp);

    }

    @Override
    protected Object doInBackground(Object... holderS) {
        return loadPlaceholder((LiveScoreExpandibleAdapter.ViewHolder[]) holderS);
    }

    @Override
    protected void onPostExecute(Object o) {
        showBitmap((Bitmap) o);
    }
}
