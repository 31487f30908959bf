/*
 * Fetches information for several matches at once through the getArrayMatchInfo RPC, with a hash
 * taken from MatchResultChecker.mDbUser instead of MainActivity. Unlike the other tasks shown, it
 * skips the connectivity check and the failure notice, so using up its five attempts only cancels
 * the task and returns null.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.melvadex.topelevens.globalinfo.GlobalInfo;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;
import org.json.JSONArray;

public abstract class broadcast$getMatchDataNotif extends AsyncTask<String, Void, JSONArray> {

	protected JSONArray doInBackground(String... parameter) {
		return getMatchDataServer("http://www.soccer-server.example/django/json/", parameter[0], parameter[1]);
	}
	
	protected JSONArray getMatchDataServer(String server_url, String set_ids, String role_id){
		int i=0;
		// up to five attempts, the timeout depends on the attempt number
		while(true){
			i++;
			if(i>5){
				// Cancelling still sends the null result to onCancelled rather than onPostExecute.
				cancel(true);
				break;
			}else
				try{
					JSONRPCClient client = JSONRPCClient.create(Uri.decode(server_url).toString(), JSONRPCParams.Versions.VERSION_2);
					client.setConnectionTimeout(broadcast.getTimeoutLimit(i));
					client.setSoTimeout(broadcast.getTimeoutLimit(i));
					// parameter[0] is sent unchanged as one string argument.
					JSONArray response = client.callJSONArray("getArrayMatchInfo", set_ids, GlobalInfo.getHash(MatchResultChecker.mDbUser));
					return response;
				}catch (Exception e) {
					Log.e("broadcast match data notif", e.toString());
					continue;
				}
		}
		return null;
	}
}
