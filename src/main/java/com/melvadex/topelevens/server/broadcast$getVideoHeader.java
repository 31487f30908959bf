/*
 * Returns the video header list for a subject and time stamp, taken from the "video_list" offline
 * store when present and otherwise from the "getVideoHeader" method. The lookup and the save both
 * use the key subject id + "-" + time stamp; for example "7" and "120" give "7-120". A fetched
 * list is therefore found on the next call with the same arguments. Network failures follow the
 * shared five-attempt retry, notify and cancel path.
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

public abstract class broadcast$getVideoHeader extends AsyncTask<String, Void, JSONArray> {
	@Override
	protected JSONArray doInBackground(String... arg0) {
		// The cached copy is used only when loadOffline returns non-null for this key and the
		// 300000L argument; otherwise the server is asked.
		JSONArray mJSONArray = MainActivity.mDbUser.loadOffline(arg0[0] + "-" + arg0[1], "video_list", 300000L);
		if (mJSONArray == null)
			return getVideoHeaderi("http://www.server.example/django/json/", arg0[0], arg0[1], arg0[2]);
		return mJSONArray;
	}

	protected JSONArray getVideoHeaderi(String url, String subject_id, String time_stamp, String lang) {
		JSONArray mJSONArray;
		broadcast.checkConnectivity();
		for (int i = 1; i <= 5; i++) {
			try {
				JSONRPCClient jsonrpcclient = JSONRPCClient.create(Uri.decode(url), JSONRPCParams.Versions.VERSION_2);
				jsonrpcclient.setConnectionTimeout(broadcast.getTimeoutLimit(i));
				jsonrpcclient.setSoTimeout(broadcast.getTimeoutLimit(i));
				String method = "getVideoHeader";
				// Integer.valueOf throws on non-numeric text, and that exception is caught like
				// any other. After five such attempts the failure path runs and nothing is cached.
				mJSONArray = jsonrpcclient.callJSONArray(method, subject_id, Integer.valueOf(time_stamp), GlobalInfo.getHash(MainActivity.mDbUser));
				// Saving happens before returning, so a null reply makes toString throw and the
				// attempt is retried instead of being cached.
				MainActivity.mDbUser.saveOffline(subject_id + "-" + time_stamp, mJSONArray.toString(), "video_list");
				return mJSONArray;
			} catch (Exception ex) {
				Log.e("video error", "broadcast");
				ex.printStackTrace();
			}
		}
		broadcast.notifyServerFailure();
		cancel(true);
		return null;
	}
}
