/*
 * Builds the favourite-teams screen. Construction hides the menu, pushes a page record, loads the
 * user's favourites from the local database and binds them to the list through a new adapter kept
 * in a static field. The static dislikeTeam sends an unlike request in the background.
 */
package com.melvadex.topelevens.favteams;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.PageInfoHolder;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.ImageDownloader;
import com.melvadex.topelevens.util.ParallelAsyncTask;

import java.util.ArrayList;

public class FavoriteTeams {

    ArrayList favTeams;

    private static ListView listView;

    static FavoriteTeams$CustomAdapter adapter;

    String filesPath;
    ImageDownloader imageDownloader;

    public FavoriteTeams(Activity activity) {
        MainActivity.snv.hideMenu();
        // The page record is pushed onto the shared stack before the screen's views are filled.
        PageInfoHolder pageInfoHolder = new PageInfoHolder(5);
        MainActivity.pageStack.add(pageInfoHolder);
        filesPath = MainActivity.act.getFilesDir().getAbsolutePath()
                .toString();
        imageDownloader = new ImageDownloader(MainActivity.act);
        GlobalInfo.setTextAndFont((TextView) MainActivity.act
                        .findViewById(R.id.titleFavTeam),
                "تیم های مورد علاقه");
        favTeams = MainActivity.mDbUser.getFavTeams(GlobalInfo.getUsername());

        // Stored statically so DislikeClickListener can refresh the list after it removes a row.
        adapter = new FavoriteTeams$CustomAdapter(this);

        listView = (ListView) MainActivity.act.findViewById(R.id.favTeamList);

        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * dislike team
     */

    public static void dislikeTeam(int id) {
        FavoriteTeams$LikeTeam likeTeam = new FavoriteTeams$LikeTeam();
        // Passes the id and false as string arguments, so team 12 sends "12" and "false".
        ParallelAsyncTask.setPoolExecutor(likeTeam, String.valueOf(id), String.valueOf(false));
    }

}
