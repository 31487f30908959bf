/*
 * Rates a team through the remote "addTeamStar" method, sending the team name as given, the star
 * count parsed as an integer and the current user's hash. The first successful boolean answer is
 * returned at once. Up to five attempts are made with a new client each; once all throw, the
 * failure is reported, the task cancels itself and false is returned.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;

public abstract class broadcast$setTeamRate extends AsyncTask<String, Integer, Boolean> {
	@Override
	protected Boolean doInBackground(String... data) { // data: (teamName, stars, user)
		return setTeamRateServer("http://www.appserver.example/django/json/", data[0], data[1], data[2]);
	}
	
	protected boolean setTeamRateServer(String server, String teamName, String stars, String user) {
		boolean ret = false;

		broadcast.checkConnectivity();
		
		for(int i = 1; i <= 5; i++) {
			try {
				JSONRPCClient client = JSONRPCClient.create(Uri.decode(server).toString(), JSONRPCParams.Versions.VERSION_2);
				client.setConnectionTimeout(broadcast.getTimeoutLimit(i));
				client.setSoTimeout(broadcast.getTimeoutLimit(i));
				
				// The user value from data[2] is not sent; the server receives only the hash to
				// identify the caller.
				ret = client.callBoolean("addTeamStar", teamName, Integer.valueOf(stars), GlobalInfo.getHash(MainActivity.mDbUser));
				
				return ret;
			} catch(Exception e) { Log.e("broadcast setTeamRate", e.toString()); }
		}
		
		broadcast.notifyServerFailure();
		
		cancel(true);
		return ret;
	}
}
