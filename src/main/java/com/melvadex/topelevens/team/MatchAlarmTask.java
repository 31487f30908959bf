package com.melvadex.topelevens.team;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;

/**
 * {@link AsyncTask} to show, set or unset the alarm of a match.
 * 
 * When toggling, the match id is added to or removed from the adapter's alarm tags
 * and the change is saved; the matching alarm icon is then shown.
 */
class MatchAlarmTask extends AsyncTask {
	final TeamMatchesExpandibleAdapter adapter;

	private ImageView iconView;
	private Boolean   changed;
	private String  matchId;
	private Boolean alarmOn;
	
	/**
	 * @param parentAdapter the adapter holding the alarm tags
	 * @param icon          the {@link ImageView} whose image needs to be changed; its tag is the match id
	 * @param alarmOn       whether to toggle the alarm or only show its state
	 */
	public MatchAlarmTask(final TeamMatchesExpandibleAdapter parentAdapter, 
			final ImageView icon, Boolean alarmOn ) {
		this.adapter = parentAdapter;
		this.iconView = icon;
		// The tag is read now and compared again in updateAlarmIcon, so it must be the match id as
		// a string. A non-integer id fails in computeAlarmBitmap.
		this.matchId  = icon.getTag().toString();
		this.alarmOn  = alarmOn;
		this.changed  = false;
	}
	
	/**
	 * Updates the alarm tags if needed.
	 * @return a {@link Bitmap} for updating the imageView's image
	 */
	protected Bitmap computeAlarmBitmap( Object... params ) {
		// The four branches cover every combination of empty tags and alarmOn. Only toggling
		// changes the tags and storage and sets changed.
		Bitmap result = null;
		
		int matchIntId = Integer.valueOf( matchId );
		int size = 0;
		
		// toggle the alarm
		if ( adapter.alarmTags.size() > 0 && alarmOn ) {
			// Example: with tags [5, 9], match 9 is found at index 1 and removed, giving the off
			// icon and tags [5]. Match 7 is not found, so it is added and gets the on icon.
			int index=0;
			size = adapter.alarmTags.size();
			
			//findIndex
			for( index = 0; index < size; ++index ) {
				if( ( (Integer) adapter.alarmTags.get( index ) ).intValue() == matchIntId )  
					break;
			}
			
			// index equals size only when the search found no match.
			if( index != size ) {
				adapter.alarmTags.remove( index );
				result = 
					BitmapFactory.decodeResource(
						MainActivity.act.getResources(), R.drawable.ic_alarm_off);
				MainActivity.mDbUser.removeTagStatus(
						"match_alarm", String.valueOf(matchIntId));
			} else {
				result = 
					BitmapFactory.decodeResource(
						MainActivity.act.getResources(), R.drawable.ic_alarm_on);
				adapter.alarmTags.add( matchIntId );
				MainActivity.mDbUser.setTagStatus(
					"match_alarm", String.valueOf(matchIntId));
			}
			changed=true;
		} else if( adapter.alarmTags.size() == 0 && !alarmOn ) {
			// With no alarms stored, showing the state always means off.
			result = 
				BitmapFactory.decodeResource(
					MainActivity.act.getResources(), R.drawable.ic_alarm_off);
		} else if( adapter.alarmTags.size() > 0 && !alarmOn ) {
			int index=0;
			size = adapter.alarmTags.size();
			
			//findIndex
			for( index = 0; index < size; ++index ) {
				if( ( (Integer) adapter.alarmTags.get( index ) ).intValue() == matchIntId ) {
					break;
				}
			}
			
			if( index != size ) {
				result = 
					BitmapFactory.decodeResource(
						MainActivity.act.getResources(), R.drawable.ic_alarm_on );
			} else {
				result = 
					BitmapFactory.decodeResource(
					MainActivity.act.getResources(), R.drawable.ic_alarm_off );
			}
		} else if( adapter.alarmTags.size() == 0 &&  alarmOn ) {
			// With empty tags there is nothing to remove, so a toggle always switches the alarm on
			// and stores it.
			adapter.alarmTags.add( matchIntId );
			result = 
				BitmapFactory.decodeResource(
					MainActivity.act.getResources(), R.drawable.ic_alarm_on);
			MainActivity.mDbUser.setTagStatus(
				"match_alarm", String.valueOf(matchIntId));
			changed = true;
		}
		
		return result;
	}
	
	/**
	 * Update the icon if it still shows the matchId.
	 * 
	 * @param result
	 */
	protected void updateAlarmIcon( Bitmap result ) {
		// only update the icon if it still belongs to this match
		if( iconView.getTag().toString().equals( matchId ) ) {
			if( result != null && iconView != null ) {
				iconView.setVisibility( View.VISIBLE );
				iconView.setImageBitmap( result );
			}
			else
				iconView.setVisibility( View.GONE );
			
			// The list is notified only after a toggle, so merely showing the state does not
			// redraw it again.
			if( changed )
				adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Do the computing on another thread.
	 */
	@Override
	protected Object doInBackground(Object... params) {
		return computeAlarmBitmap(params);
	}
	
	/**
	 * Update the UI on the UI thread.
	 */
	@Override
	protected void onPostExecute(Object result) {
		updateAlarmIcon( (Bitmap) result);
	}
}
