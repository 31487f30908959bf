/*
 * Loads the default image for a table row in the background and then sets it on the row's button.
 * doInBackground stores the holder passed as its first argument, so the task must be executed with
 * the row's ViewHolder. showIcon then compares positions before drawing.
 */
package com.melvadex.topelevens.team;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;

class TeamTableIconTask extends
		AsyncTask {
	final TeamTableExpandibleAdapter adapter;
	private TeamTableExpandibleAdapter$ViewHolder
			holder;
	private final int position;

	TeamTableIconTask
			(TeamTableExpandibleAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}


	protected Bitmap
	loadIcon(TeamTableExpandibleAdapter$ViewHolder...
			                 holders) {
		holder = holders[0];

		return
				BitmapFactory.decodeResource(MainActivity.act.getResources(), R.drawable.default_image);

	}



	protected void showIcon(Bitmap
			                            icon) {
		super.onPostExecute(icon);
		// A recycled holder that now shows another row has a different position, so the icon is
		// skipped.
		if(holder.position==this.position)
			holder.tablebutton.setImageBitmap(icon);
	}


	@Override
	protected Object doInBackground(Object...
			                                param) {
		return loadIcon((TeamTableExpandibleAdapter$ViewHolder) param[0]);
	}

	@Override
	protected void onPostExecute(Object
			                              param){
		showIcon((Bitmap)param);
	}
}
