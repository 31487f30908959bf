/*
 * Fetches the "getHighscore" JSON-RPC result on a background thread, sending only the user hash
 * from GlobalInfo.getHash. Server retries up to five times with timeouts chosen per attempt and
 * logs each failure. It then notifies broadcast and cancels the task, so onCancelled receives
 * null.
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

public abstract class broadcast$getRanking extends AsyncTask<String, Void, JSONArray> {
	@Override
	protected JSONArray doInBackground(String... arg0) {
		return Server("http://www.server.example/django/json/");
	}

	protected JSONArray Server(String url) {
		JSONArray mJSONArray;
		broadcast.checkConnectivity();
		// The attempt number i runs from 1 to 5 and selects the timeout; the first call that
		// succeeds returns at once and ends the loop.
		for (int i = 1; i <= 5; i++) {
			try {
				JSONRPCClient jsonrpcclient = JSONRPCClient.create(Uri.decode(url), JSONRPCParams.Versions.VERSION_2);
				jsonrpcclient.setConnectionTimeout(broadcast.getTimeoutLimit(i));
				jsonrpcclient.setSoTimeout(broadcast.getTimeoutLimit(i));
				String method = "getHighscore";
				mJSONArray = jsonrpcclient.callJSONArray(method,  GlobalInfo.getHash(MainActivity.mDbUser));
				return mJSONArray;
			} catch (Exception ex) {
				Log.e("broadcast getRanking", ex.toString());
			}
		}
		broadcast.notifyServerFailure();
		cancel(true);
		return null;
		
	}
}
