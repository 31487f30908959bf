/*
 * Provides the league list with a one-day local cache. doInBackground first reads the league_list
 * entry stored under the constant key "1". If that returns null, it calls ForgotPasswordServer,
 * which issues the leagueList RPC, saves the answer under that same key and returns it.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;
import org.json.JSONArray;

public abstract class broadcast$getLeagueList extends AsyncTask<String, Void, JSONArray> {
	protected JSONArray ForgotPasswordServer(String server_url){
		int i=0;
		broadcast.checkConnectivity();
		// up to five attempts, the timeout depends on the attempt number
		while(true){
			i++;
			if(i>5){
				broadcast.notifyServerFailure();
				cancel(true);
				break;
			}else
				try{
					JSONRPCClient client = JSONRPCClient.create(Uri.decode(server_url).toString(), JSONRPCParams.Versions.VERSION_2);
					client.setConnectionTimeout(broadcast.getTimeoutLimit(i));
					client.setSoTimeout(broadcast.getTimeoutLimit(i));
					JSONArray response = client.callJSONArray("leagueList", GlobalInfo.getHash(MainActivity.mDbUser));
					// Saving and loading both use the fixed key "1", so the list saved here is the
					// one doInBackground looks up on later runs.
					MainActivity.mDbUser.saveOffline("1", response.toString(), "league_list");
					return response;
				}catch (Exception e) {
					Log.e("broadcast leagueList", e.toString());
					continue;
				}
		}
		// Returning null here leaves the stored copy untouched, because saveOffline runs only
		// after a successful call.
		return null;
	}
	protected JSONArray doInBackground(String... parameter) {
		// cached copy is used for up to one day
		JSONArray response=MainActivity.mDbUser.loadOffline("1", "league_list", 86400000L);
		if(response==null)
			return ForgotPasswordServer("http://www.soccer-server.example/django/json/");
		else
			return response;
		
	}
}
