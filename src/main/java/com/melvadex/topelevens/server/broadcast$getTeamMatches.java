/*
 * Fetches a team's matches from the "teamMatch" JSON-RPC method on a background thread, sending
 * the team id and the user hash. getTeamMatchesServer retries up to five times with attempt-based
 * timeouts. If every attempt fails, it notifies broadcast and cancels the task so onCancelled
 * receives null. doInBackground indexes two arguments, so both must be supplied.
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

public abstract class broadcast$getTeamMatches extends AsyncTask<String, Void, JSONArray> {
	@Override
	protected JSONArray doInBackground(String... arg0) {
		return getTeamMatchesServer("http://www.server.example/django/json/", arg0[0], arg0[1]);
	}

	protected JSONArray getTeamMatchesServer(String url, String teamId, String lang) {
		broadcast.checkConnectivity();
		// Each attempt builds a new client, so timeouts set for one attempt do not carry over to
		// the next.
		for (int i = 1; i <= 5; i++) {
			try {
				JSONRPCClient jsonrpcclient = JSONRPCClient.create(Uri.decode(url), JSONRPCParams.Versions.VERSION_2);
				jsonrpcclient.setConnectionTimeout(broadcast.getTimeoutLimit(i));
				jsonrpcclient.setSoTimeout(broadcast.getTimeoutLimit(i));
				String method = "teamMatch";
				JSONArray mJSONArray = jsonrpcclient.callJSONArray(method, teamId, GlobalInfo.getHash(MainActivity.mDbUser));
				return mJSONArray;
			} catch (Exception ex) {
				Log.e("broadcast teamMatches", ex.toString());
			}
		}
		broadcast.notifyServerFailure();
		cancel(true);
		return null;
	}
}
