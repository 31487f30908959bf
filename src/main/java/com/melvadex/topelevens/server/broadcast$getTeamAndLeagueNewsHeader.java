/*
 * Fetches news headers for either a league or a team through JSON-RPC on a background thread.
 * doInBackground reads four strings (id, part, selector, lang), and the selector decides which
 * helper runs. Both helpers send the id, the part and the user hash. They retry up to five times
 * with attempt-based timeouts, then notify broadcast and cancel the task so onCancelled gets null.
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

public abstract class broadcast$getTeamAndLeagueNewsHeader extends AsyncTask<String, Void, JSONArray> {
	@Override
	protected JSONArray doInBackground(String... arg0) {
		// compareTo(...) == 0 is an exact match, so "1" picks the league path while "01", " 1" or
		// "0" pick the team path. An argument array shorter than four throws before any request is
		// made.
		if (arg0[2].compareTo("1") == 0)
			return getNewsHeaderl("http://www.server.example/django/json/", arg0[0], arg0[1], arg0[3]);
		else
			return getNewsHeadert("http://www.server.example/django/json/", arg0[0], arg0[1], arg0[3]);
	}

	/**
	 * League path: calls "getLeagueNewsHeader" with Id and part sent as strings. The first
	 * successful reply is returned unchanged, and each exception is logged before the next
	 * attempt.
	 */
	protected JSONArray getNewsHeaderl(String url, String Id, String part, String lang) {
		JSONArray mJSONArray;
		broadcast.checkConnectivity();
		for (int i = 1; i <= 5; i++) {
			try {
				JSONRPCClient jsonrpcclient = JSONRPCClient.create(Uri.decode(url), JSONRPCParams.Versions.VERSION_2);
				jsonrpcclient.setConnectionTimeout(broadcast.getTimeoutLimit(i));
				jsonrpcclient.setSoTimeout(broadcast.getTimeoutLimit(i));
				String method = "getLeagueNewsHeader";
				mJSONArray = jsonrpcclient.callJSONArray(method, Id, part, GlobalInfo.getHash(MainActivity.mDbUser));
				return mJSONArray;
			} catch (Exception ex) {
				Log.e("broadcast get news server", ex.toString());
			}
		}
		broadcast.notifyServerFailure();
		cancel(true);
		return null;
	}

	/**
	 * Team path: retry and failure handling match getNewsHeaderl, and only the remote method name
	 * "getTeamNewsHeader" differs.
	 */
	protected JSONArray getNewsHeadert(String url, String Id, String part, String lang) {
		JSONArray mJSONArray;
		broadcast.checkConnectivity();
		for (int i = 1; i <= 5; i++) {
			try {
				JSONRPCClient jsonrpcclient = JSONRPCClient.create(Uri.decode(url), JSONRPCParams.Versions.VERSION_2);
				jsonrpcclient.setConnectionTimeout(broadcast.getTimeoutLimit(i));
				jsonrpcclient.setSoTimeout(broadcast.getTimeoutLimit(i));
				String method = "getTeamNewsHeader";
				mJSONArray = jsonrpcclient.callJSONArray(method, Id, part, GlobalInfo.getHash(MainActivity.mDbUser));
				return mJSONArray;
			} catch (Exception ex) {
				Log.e("broadcast get news server", ex.toString());
			}
		}
		broadcast.notifyServerFailure();
		cancel(true);
		return null;
	}
}
