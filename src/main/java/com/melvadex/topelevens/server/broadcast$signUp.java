/*
 * Registers a new account by calling the remote "regUser" method with nine values taken in order
 * from the task parameters and returns the server's string reply. The country value is parsed as
 * an integer; all other values are sent as strings, and no user hash is added. Up to five attempts
 * are made with a new client each; after all fail, the failure is reported, the task cancels
 * itself and null is returned.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;

public abstract class broadcast$signUp extends AsyncTask<String, Integer, String> {

	@Override
	protected String doInBackground(String... data) { // data: (mail, username, name1, name2, phone, country, region, imei, password)
		return insideSignup("http://www.appserver.example/django/json/", data[0], data[1], data[2], data[3], data[4], data[5], data[6], data[7], data[8]);
	}
	
	protected String insideSignup(String server, String mail, String username, String name1, String name2, String phone, String locCountry, String locReg, String imei, String password) {
		String ret = null;
		
		broadcast.checkConnectivity();

		for(int i = 1; i <= 5; i++) {
			try {
				JSONRPCClient client = JSONRPCClient.create(Uri.decode(server).toString(), JSONRPCParams.Versions.VERSION_2);
				client.setConnectionTimeout(broadcast.getTimeoutLimit(i));
				client.setSoTimeout(broadcast.getTimeoutLimit(i));
				
				// The argument order here must match the data order documented on doInBackground,
				// since the values are passed positionally.
				ret = client.callString("regUser", mail, username, name1, name2, phone, Integer.valueOf(locCountry), locReg, imei, password);
				
				return ret;
			} catch(Exception e) { Log.e("broadcast 57298", e.toString()); }
		}
		
		broadcast.notifyServerFailure();
		
		cancel(true);
		return ret;
	}
}
