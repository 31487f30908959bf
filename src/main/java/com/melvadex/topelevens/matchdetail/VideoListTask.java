/*
 * Receives a page of match videos as a JSON array when the background request finishes, and
 * appends them to the shared MatchVideoTitle.videolist. onPostExecute hands the array to
 * parseVideos, which updates the see-more footer, turns each object into a seven-item row, records
 * the last video id on the owner and tells the owner's adapter to redraw. The sort and load-more
 * listeners start this task with the current list size as the offset, so appending here is what
 * moves the next offset forward.
 */
package com.melvadex.topelevens.matchdetail;

import android.graphics.Color;
import android.view.View;

import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.broadcast$getMatchVideoHeader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VideoListTask extends broadcast$getMatchVideoHeader
{
    final MatchVideoTitle owner;

    VideoListTask(MatchVideoTitle paramMatchVideoTitle)
    {
        this.owner = paramMatchVideoTitle;
    }

    protected void parseVideos(JSONArray paramJSONArray)
    {
        try
        {
            int i = 0;
            // Fewer than a full page means there is nothing more to load
            if (paramJSONArray.length() < 6)
            {
                // With fewer than 6 items, say 3, the label is replaced and greyed, and
                // seeMorevideoLayout loses its listener; a sort listener later restores a white
                // label and a new listener.
                GlobalInfo.setTextAndFont(this.owner.seeMore, "\u0627\u0646\u062a\u0647\u0627\u06cc \u0644\u06cc\u0633\u062a");
                this.owner.seeMore.setTextColor(Color.rgb(190, 190, 190));
                this.owner.seeMorevideoLayout.setOnClickListener(null);
            }
            else
            {
                // A page of 6 or more items shows the list footer so the next page can be
                // requested.
                MatchVideoTitle.video_Title_List_Footer.setVisibility(View.VISIBLE);
            }
            // Each row holds, by index: 0 title, 1 resource, 2 the owner's DateDifferent() result,
            // 3 thumb, 4 id, 5 star, 6 starCount. VideoItemClickListener reads indexes 0, 1, 2 and
            // 4 by position.
            while (i < paramJSONArray.length())
            {
                JSONObject localJSONObject2 = paramJSONArray.getJSONObject(i);
                this.owner.videoId = localJSONObject2.getString("id");
                this.owner.videoTitle = localJSONObject2.getString("videoTitle");
                this.owner.videoResource = localJSONObject2.getString("videoResource");
                this.owner.videoDateTime = localJSONObject2.getString("videoDateTime");
                this.owner.videoThumb = localJSONObject2.getString("videoThumb");
                this.owner.videoStar = localJSONObject2.getString("videoStar");
                // After the loop, lastvideoId holds the id of the last item in the array; the sort
                // listeners reset it to "0".
                this.owner.lastvideoId = this.owner.videoId;
                // A fresh list is needed for each item because videolist stores each row by
                // reference.
                this.owner.videodetail = new ArrayList();
                this.owner.videodetail.add(this.owner.videoTitle);
                this.owner.videodetail.add(this.owner.videoResource);
                this.owner.videodetail.add(this.owner.DateDifferent());
                this.owner.videodetail.add(this.owner.videoThumb);
                this.owner.videodetail.add(this.owner.videoId);
                this.owner.videodetail.add(this.owner.videoStar);
                this.owner.videodetail.add(localJSONObject2.getString("starCount"));
                MatchVideoTitle.videolist.add(this.owner.videodetail);
                i += 1;
            }
        }
        catch (JSONException localJSONException)
        {
            // A malformed item stops the loop; the footer update has already run, and rows added
            // so far are kept.
            localJSONException.printStackTrace();
        }
        // This runs even after a JSON error, so the rows parsed so far appear.
        this.owner.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPostExecute(JSONArray paramObject)
    {
        parseVideos(paramObject);
    }
}
