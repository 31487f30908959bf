/*
 * Stores favourite matches: onPostExecute hands the JSON array to saveFavMatches, which calls
 * mDbUser.setFavMatch for each object in order.
 */
package com.melvadex.topelevens.server;

import org.json.JSONArray;
import org.json.JSONObject;

class FavMatchLoadTask extends broadcast$getFavMatchService {
    final MatchResultChecker checker;

    FavMatchLoadTask(MatchResultChecker outer) {
        this.checker = outer;
    }

    protected void onPostExecute(JSONArray o) {
        saveFavMatches(o);
    }

    protected void saveFavMatches(JSONArray jmatches) {
        try {
            for (int n = 0; n < jmatches.length(); n++) {
                JSONObject object = jmatches.getJSONObject(n);
                // The last four characters of start are dropped, so a 9-character value keeps its
                // first 5; a value shorter than four throws and stops the loop.
                MatchResultChecker.mDbUser.setFavMatch(object.getString("id"), object.getString("date"), object.getString("start").substring(0, object.getString("start").length() - 4), object.getString("home"), object.getString("away"), object.getString("homeName"), object.getString("awayName"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
