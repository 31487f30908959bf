/*
 * Loads video comments through the "getVideoComments" JSON-RPC method on a background thread. It
 * sends the match id, the last-comment-time string exactly as given, and the user hash. Up to five
 * attempts are made, each with a new client and attempt-based timeouts. When all attempts fail,
 * broadcast is notified and the task is cancelled.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;
import org.json.JSONArray;

public abstract class broadcast$getVideoComments extends AsyncTask<String, Void, JSONArray> {
	@Override
	protected JSONArray doInBackground(String... arg0) {
		return getVideoCommentsi("http://www.server.example/django/json/", arg0[0], arg0[1], arg0[2]);
	}

	protected JSONArray getVideoCommentsi(String url, String match_id, String last_comment_time, String lang) {
		broadcast.checkConnectivity();
		for (int i = 1; i <= 5; i++) {
			try {
				JSONRPCClient jsonrpcclient = JSONRPCClient.create(Uri.decode(url), JSONRPCParams.Versions.VERSION_2);
				jsonrpcclient.setConnectionTimeout(broadcast.getTimeoutLimit(i));
				jsonrpcclient.setSoTimeout(broadcast.getTimeoutLimit(i));
				String method = "getVideoComments";
				// last_comment_time is sent as a string. getVideoHeader, by contrast, converts its
				// time stamp to an Integer before sending.
				JSONArray mJSONArray = jsonrpcclient.callJSONArray(method, match_id, last_comment_time, GlobalInfo.getHash(MainActivity.mDbUser));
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
