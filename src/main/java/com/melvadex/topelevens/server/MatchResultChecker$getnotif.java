/*
 * Turns the broadcast-notification response into system notifications and shows each id and type
 * pair only once. Unseen entries are recorded with `setExNotif` before they are displayed, so a
 * later poll that returns the same entry skips it. `notifShow` is told the type of each new entry.
 */
package com.melvadex.topelevens.server;

import com.melvadex.topelevens.nitofication.notification;

import org.json.JSONArray;
import org.json.JSONObject;

public class MatchResultChecker$getnotif extends broadcast$getSend2allNotif {
	final MatchResultChecker checker;


	public MatchResultChecker$getnotif(MatchResultChecker checker)
	{
		super();
		this.checker = checker;
	}

	protected void onPostExecute(JSONArray result)
	{
		super.onPostExecute(result);
		try {
			for(int i = 0 ; i<result.length() ; i++) {
				JSONObject obj = result.getJSONObject(i);
				// Marking the entry as seen before sending means a failure while building the
				// notification still prevents a retry on the next poll.
				if(!MatchResultChecker.mDbUser.isExNotif(obj.getString("id"), obj.getString("type"))){
					MatchResultChecker.mDbUser.setExNotif(obj.getString("id"), obj.getString("type"));
					MatchResultChecker.mDbUser.notifShow(obj.getString("type"));
					String intent;
										// The entry's url is passed as the intent value for both
										// branches.
										intent = obj.getString("url");
										// Only `"news"` and `"video"` entries also pass their
										// `time` and `resource` fields; every other type passes
										// null for both.
										if (obj.getString("type").equals("news")||obj.getString("type").equals("video"))
											new notification().sendgeneralfication(checker.hostService, obj.getInt("id"),
											obj.getInt("id"), intent,
											obj.getString("title"), obj.getString("content"),
											MatchResultChecker.setEventImageFromDrawable("send2all"), null, MatchResultChecker.mDbUser.getVibrateSts(), obj.getString("type"), obj.getString("time"), obj.getString("resource"),MatchResultChecker.mDbUser.getSilentSts());
										else
											new notification().sendgeneralfication(checker.hostService, obj.getInt("id"),
													obj.getInt("id"), intent,
													obj.getString("title"), obj.getString("content"),
													MatchResultChecker.setEventImageFromDrawable("send2all"), null, MatchResultChecker.mDbUser.getVibrateSts(), obj.getString("type"), null, null,MatchResultChecker.mDbUser.getSilentSts());
									}
								}
							} catch (Exception e) {
								// One malformed entry stops processing of all entries after it.
								e.printStackTrace();
								}
	}
}
