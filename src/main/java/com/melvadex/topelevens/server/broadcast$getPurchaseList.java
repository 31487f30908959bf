/*
 * Calls the "getCreditPlan" JSON-RPC method off the UI thread and yields its JSON array. getList
 * makes up to five attempts, and each attempt gets a new client whose timeouts come from
 * broadcast.getTimeoutLimit for that attempt number. After the fifth failure it calls
 * broadcast.notifyServerFailure and cancels the task, so onCancelled receives the null result
 * instead of onPostExecute.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;
import org.json.JSONArray;

public abstract class broadcast$getPurchaseList extends AsyncTask<String, Void, JSONArray> {
	@Override
	protected JSONArray doInBackground(String... arg0) {
		return getList("http://www.server.example/django/json/", arg0[0]);
	}

	protected JSONArray getList(String timeStamp, String timeStamp2) {
		broadcast.checkConnectivity();
		JSONArray mJSONArray = null;
		for (int i = 1; i <= 5; i++) {
			try {
				JSONRPCClient jsonrpcclient = JSONRPCClient.create(Uri.decode(timeStamp), JSONRPCParams.Versions.VERSION_2);
				jsonrpcclient.setConnectionTimeout(broadcast.getTimeoutLimit(i));
				jsonrpcclient.setSoTimeout(broadcast.getTimeoutLimit(i));
				String method = "getCreditPlan";
				// A non-numeric argument such as "abc" makes Integer.valueOf throw inside the try.
				// It is then retried like a network error, and all five attempts end in the
				// failure path.
				mJSONArray = jsonrpcclient.callJSONArray(method, Integer.valueOf(timeStamp2),GlobalInfo.getHash(MainActivity.mDbUser));
				return mJSONArray;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		broadcast.notifyServerFailure();
		cancel(true);
		return null;
	}

}
