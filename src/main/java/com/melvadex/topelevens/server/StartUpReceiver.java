/*
 * A broadcast receiver that starts the MatchResultChecker service on any broadcast it receives,
 * whatever the intent's action.
 */
package com.melvadex.topelevens.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StartUpReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		Intent serviceIntent = new Intent( context, MatchResultChecker.class );
		context.startService( serviceIntent );
	}
}
