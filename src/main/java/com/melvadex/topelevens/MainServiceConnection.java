/*
 * Serves as the main activity's service connection, though both callbacks have empty bodies, so
 * the binder is never kept and a disconnect triggers no action.
 */
package com.melvadex.topelevens;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/*
 * MainActivity's service connection
 */
class MainServiceConnection implements ServiceConnection {
	final MainActivity mainActivity;

	MainServiceConnection(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {

	}

	@Override
	public void onServiceDisconnected(ComponentName name) {

	}

}
