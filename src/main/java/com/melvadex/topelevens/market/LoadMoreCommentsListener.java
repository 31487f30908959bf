/*
 * Requests the next page of comments through MoreCommentsLoader, using the id of the last comment
 * loaded so far as the cursor.
 */
package com.melvadex.topelevens.market;

import android.view.View;

class LoadMoreCommentsListener implements View.OnClickListener {

	final MarketDetail detail;
	
	LoadMoreCommentsListener(MarketDetail detail){
		this.detail = detail;
	}
	
	@Override
	public void onClick(View v) {
        // The cursor is copied before the request because MoreCommentsLoader overwrites commentId
        // while it parses.
        detail.lastcommentid = detail.commentId;

        try {
            new MoreCommentsLoader(detail).execute(detail.itemId, detail.lastcommentid, detail.hash);
        } catch (Exception e) {
            e.printStackTrace();
        }
		
	}

}
