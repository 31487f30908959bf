package com.melvadex.topelevens.team;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;

/**
 * Loads the placeholder icon and sets it on the holder's table button
 * if the holder still shows the same row.
 */
class PlaceholderImageTask extends
		AsyncTask<TeamMatchesExpandibleAdapter.ViewHolder, Void, Bitmap> {
	
	final TeamMatchesExpandibleAdapter adapter;
	
	private final int rowPosition;
	/**
	 * Set in the background step and read in onPostExecute, which AsyncTask runs after it.
	 */
	private 		TeamMatchesExpandibleAdapter.ViewHolder holder;
	
	PlaceholderImageTask( final TeamMatchesExpandibleAdapter parentAdapter, final int position ) {
		this.adapter = parentAdapter;
		this.rowPosition = position;
	}
	
	/**
	 * Loads the fetched {@link Bitmap} into the imageView of holder.
	 */
	protected void setBitmapIfCurrent( Bitmap result ) {
		super.onPostExecute(result);
        // Holders are reused across rows. If this one now shows another position, the bitmap is
        // dropped.
        if( holder.position == rowPosition )
        	holder.tablebutton.setImageBitmap( result );
	}
	
	/**
	 * Loads the placeholder image.
	 * 
	 * @param params the holder of the row whose image is set.
	 */
	protected Bitmap loadPlaceholder( TeamMatchesExpandibleAdapter.ViewHolder... params ) {
		// Only the first holder passed is used.
		holder = params[0];
		return 
			BitmapFactory.decodeResource(
		    	MainActivity.act.getResources(), R.drawable.ic_tv_round_transparent );
	}
	
	@Override
	protected Bitmap doInBackground(TeamMatchesExpandibleAdapter.ViewHolder... params) {
		return loadPlaceholder( params );
	}
	
	@Override
	protected void onPostExecute(Bitmap result) {
		setBitmapIfCurrent( result );
	}
}
