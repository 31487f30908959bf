/*
 * Sends per-category notification counters and returns the JSON array from the "notification"
 * method. For each of adv, info, video, news and event it sends the getNotifShow value and then
 * the getNotifClick value, followed by the video and news status values. All of these are read
 * from MatchResultChecker.mDbUser rather than MainActivity.mDbUser. It retries up to five times
 * with per-attempt timeouts.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.melvadex.topelevens.globalinfo.GlobalInfo;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;
import org.json.JSONArray;

public abstract class broadcast$getSend2allNotif extends AsyncTask<String, Void, JSONArray> {
	@Override
	protected JSONArray doInBackground(String... arg0) {
		return getSend2allNotifServer("http://www.server.example/django/json/");
	}

	/**
	 * Unlike the sibling tasks it calls neither broadcast.checkConnectivity nor
	 * broadcast.notifyServerFailure. After five failed attempts it only cancels the task and
	 * returns null.
	 */
	protected JSONArray getSend2allNotifServer(String url) {
		JSONArray mJSONArray;
		for (int i = 1; i <= 5; i++) {
			try {
				JSONRPCClient jsonrpcclient = JSONRPCClient.create(Uri.decode(url), JSONRPCParams.Versions.VERSION_2);
				jsonrpcclient.setConnectionTimeout(broadcast.getTimeoutLimit(i));
				jsonrpcclient.setSoTimeout(broadcast.getTimeoutLimit(i));
				String method = "notification";
				// JSON-RPC parameters here are positional, so reordering these values changes
				// which counter the server reads for each category.
				mJSONArray = jsonrpcclient
						.callJSONArray(
								method,
								GlobalInfo.getHash(MatchResultChecker.mDbUser),
								MatchResultChecker.mDbUser.getNotifShow("adv"),
								MatchResultChecker.mDbUser.getNotifClick("adv"),
								MatchResultChecker.mDbUser.getNotifShow("info"),
								MatchResultChecker.mDbUser.getNotifClick("info"),
								MatchResultChecker.mDbUser.getNotifShow("video"),
								MatchResultChecker.mDbUser.getNotifClick("video"),
								MatchResultChecker.mDbUser.getNotifShow("news"),
								MatchResultChecker.mDbUser.getNotifClick("news"),
								MatchResultChecker.mDbUser.getNotifShow("event"),
								MatchResultChecker.mDbUser.getNotifClick("event"),
								MatchResultChecker.mDbUser.getVideoNotifSts(),
								MatchResultChecker.mDbUser.getNewsNotifSts());
				return mJSONArray;
			} catch (Exception ex) {
				Log.e("broadcast notification", ex.toString());
			}
		}
		cancel(true);
		return null;
	}
}
