/*
 * Sends a like flag for a comment to the JSON-RPC server as a background task. setLikeServer calls
 * the remote "like" method with the comment and user ids parsed as integers, the flag as true only
 * for the string "1", and the current user's hash. The first successful answer is returned; after
 * five failed attempts the task reports the failure, cancels itself and returns false.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;

public abstract class broadcast$setLike extends AsyncTask<String, Integer, Boolean> {
	@Override
	protected Boolean doInBackground(String... data) { // data: (comment id, user id, like)
		return setLikeServer("http://www.appserver.example/django/json/", data[0], data[1], data[2]);
	}
	
	protected boolean setLikeServer(String server, String comment_id, String user_id, String like) {
		boolean ret = false;

		broadcast.checkConnectivity();
		
		// Each attempt builds a new client and takes its timeouts from broadcast.getTimeoutLimit
		// for that attempt number, so the limit can differ per attempt.
		for(int i = 1; i <= 5; i++) {
			try {
				JSONRPCClient client = JSONRPCClient.create(Uri.decode(server).toString(), JSONRPCParams.Versions.VERSION_2);
				client.setConnectionTimeout(broadcast.getTimeoutLimit(i));
				client.setSoTimeout(broadcast.getTimeoutLimit(i));
				
				ret = client.callBoolean("like", Integer.valueOf(comment_id), Integer.valueOf(user_id), like.equals("1"), GlobalInfo.getHash(MainActivity.mDbUser));
				
				return ret;
			} catch(Exception e) { Log.e("broadcast setLike", e.toString()); }
		}
		
		broadcast.notifyServerFailure();
		
		// Cancelling from inside doInBackground makes AsyncTask pass the result to onCancelled
		// instead of onPostExecute.
		cancel(true);
		return ret;
	}
}
