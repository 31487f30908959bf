package com.melvadex.topelevens.util;

import org.json.JSONArray;

/**
 * Joins two JSON arrays (used when a list page appends the next page it loaded).
 */
public class ConcatJsonArray {

	/**
	 * Returns a new array holding all items of a, then all items of b. A null array counts as
	 * empty.
	 */
	public static JSONArray concat(JSONArray a, JSONArray b) {
		JSONArray result = new JSONArray();
		if (a != null)
			for (int i = 0; i < a.length(); i++)
				result.put(a.opt(i));
		if (b != null)
			for (int i = 0; i < b.length(); i++)
				result.put(b.opt(i));
		return result;
	}
}
