/*
 * Processes the update-check response. An empty array deletes any leftover package file from
 * external storage. Otherwise the first entry's url, when longer than one character, is handed to
 * `update` together with the static service `svc` to start the download.
 */
package com.melvadex.topelevens.server;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class MatchResultChecker$checkUpdate extends broadcast$checkUpdate {
	final MatchResultChecker checker;
			
	public MatchResultChecker$checkUpdate(MatchResultChecker checker)
	{
		super();
		this.checker = checker;
	}

	protected void onPostExecute(JSONArray result)
	{
		super.onPostExecute(result);
		try {
			// no update available: remove a previously downloaded package
			if(result.length()==0) {
				File filedb1 = new File("/sdcard/", "yaazdah" + ".apk");
				if (filedb1.exists())
					filedb1.delete();
			}
			else {
				JSONObject obj = result.getJSONObject(0);
				// Only the first entry counts; an empty or one-character url means no download.
				if(obj.getString("url").length()>1)
					new update(MatchResultChecker.svc).start(obj.getString("url"));
				}
				} catch (Exception e) {
					e.printStackTrace();
				}
	}
}
