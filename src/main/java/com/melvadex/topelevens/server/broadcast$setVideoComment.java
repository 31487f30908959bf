/*
 * Posts a rated comment on a video through the remote "setVideoComment" method, sending the first
 * id as an integer, the comment text, an integer rating and the current user's hash. The boolean
 * answer is boxed and returned on the first success. If all five attempts throw, the failure is
 * reported, the task cancels itself and null is returned.
 */
package com.melvadex.topelevens.server;

import android.net.Uri;
import android.os.AsyncTask;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;

public abstract class broadcast$setVideoComment extends AsyncTask<String, Integer, Boolean> {
	@Override
	protected Boolean doInBackground(String... data) { // data: (news id, user id, comment, rate, id_video)
		return setVideoCommenti("http://www.appserver.example/django/json/", data[0], data[1], data[2], data[3], data[4]);
	}

	protected Boolean setVideoCommenti(String server, String news_id, String user_id, String comment, String rate, String id_video) {
		Boolean ret = null;

		broadcast.checkConnectivity();
		
		for(int i = 1; i <= 5; i++) {
			boolean res = false;
			
			try {
				JSONRPCClient client = JSONRPCClient.create(Uri.decode(server).toString(), JSONRPCParams.Versions.VERSION_2);
				client.setConnectionTimeout(broadcast.getTimeoutLimit(i));
				client.setSoTimeout(broadcast.getTimeoutLimit(i));
				
				// The hash and the rating are computed inside the try, so a failure in either
				// counts as a failed attempt and is retried.
				String hash = GlobalInfo.getHash(MainActivity.mDbUser);
				// The rate is parsed as a float and truncated, e.g. "3.9" becomes 3 and "-0.5"
				// becomes 0.
				int rating = (int)Float.parseFloat(rate);	
				
				res = client.callBoolean("setVideoComment", Integer.valueOf(news_id), comment, rating, hash);
				
				ret = Boolean.valueOf(res);
				return ret;
			} catch(Exception e) { e.printStackTrace(); }
		}
		
		broadcast.notifyServerFailure();
		
		cancel(true);
		return ret;
	}
}
