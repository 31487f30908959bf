/*
 * Requests thumbnail data for one id from the "thumb" JSON-RPC method on a background thread,
 * sending the id and the user hash. getServer retries up to five times with per-attempt timeouts,
 * logging each failure. After the last failure it notifies broadcast and cancels the task, so
 * onCancelled receives null.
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

public abstract class broadcast$getThumb extends AsyncTask<String, Void, JSONArray> {
	@Override
	protected JSONArray doInBackground(String... arg0) {
		return getServer("http://www.server.example/django/json/", arg0[0]);
	}

	protected JSONArray getServer(String url, String id) {
		// checkConnectivity runs once before the loop, not before each attempt.
		broadcast.checkConnectivity();
		for (int i = 1; i <= 5; i++) {
			try {
				JSONRPCClient jsonrpcclient = JSONRPCClient.create(Uri.decode(url), JSONRPCParams.Versions.VERSION_2);
				jsonrpcclient.setConnectionTimeout(broadcast.getTimeoutLimit(i));
				jsonrpcclient.setSoTimeout(broadcast.getTimeoutLimit(i));
				String method = "thumb";
				JSONArray data = jsonrpcclient.callJSONArray(method, id, GlobalInfo.getHash(MainActivity.mDbUser));
				return data;
			} catch (Exception ex) {
				Log.e("broadcast thumb", ex.toString());
			}
		}
		broadcast.notifyServerFailure();
		cancel(true);
		return null;

	}
}
