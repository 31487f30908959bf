/*
 * Updates the current user's profile by calling the remote "updateUserInfo" method with the user's
 * hash first, then the user id parsed as an integer, the user name, email and phone. The first two
 * data values are not sent. The boolean answer is returned on the first success; after five failed
 * attempts the failure is reported, the task cancels itself and null is returned.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;

public abstract class broadcast$updateInfo extends AsyncTask<String, Integer, Boolean> {
	@Override
	protected Boolean doInBackground(String... data) { // data: (nombre, apellido, id_usuario, user, email, phone)
		return updateInfoServer("http://www.appserver.example/django/json/", data[0], data[1], data[2], data[3], data[4], data[5]);
	}
	
	protected Boolean updateInfoServer(String server, String nombre, String apellido, String id_usuario, String user, String email, String phone) {
		Boolean ret = null;
		
		broadcast.checkConnectivity();

		// Each attempt gets a new client whose connection and socket timeouts come from
		// broadcast.getTimeoutLimit for that attempt number.
		for(int i = 1; i <= 5; i++) {
			try {
				JSONRPCClient client = JSONRPCClient.create(Uri.decode(server).toString(), JSONRPCParams.Versions.VERSION_2);
				client.setConnectionTimeout(broadcast.getTimeoutLimit(i));
				client.setSoTimeout(broadcast.getTimeoutLimit(i));
				
				ret = client.callBoolean("updateUserInfo", GlobalInfo.getHash(MainActivity.mDbUser), Integer.valueOf(id_usuario), user, email, phone);
				
				return ret;
			} catch(Exception e) { Log.e("broadcast updateUserInfo", e.toString()); }
		}
		
		broadcast.notifyServerFailure();
		
		cancel(true);
		return ret;
	}
}
