/*
 * Fixed string codes, "0" to "4", for the kinds of item a comment may belong to.
 */
package com.melvadex.topelevens.comment;

public class LikeDislike {

	public static final String TYPE_NEWS_COMMENT = "0";
	public static final String TYPE_MATCH_COMMENT = "1";
	public static final String TYPE_VIDEO_COMMENT = "2";
	public static final String TYPE_MARKET_COMMENT = "3";
	public static final String TYPE_ACTIVITY = "4";

}
