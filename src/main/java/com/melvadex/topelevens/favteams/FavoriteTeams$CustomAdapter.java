/*
 * Adapter for the favourite-teams screen that reads rows from the owning FavoriteTeams' favTeams
 * list, where each entry is a list of strings. With no favourites it draws one placeholder row
 * with the empty-list message. Otherwise each row gets the team name, the logo, an alternating
 * background and three listeners: remove, name area and logo.
 */
package com.melvadex.topelevens.favteams;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import java.util.ArrayList;

public class FavoriteTeams$CustomAdapter extends BaseAdapter {
    final FavoriteTeams teams;

    public FavoriteTeams$CustomAdapter(FavoriteTeams teams) {
        this.teams = teams;
    }

    @Override
    public int getCount() {
        // Reports one row for an empty list so the placeholder is drawn; 0 teams gives 1 row, and
        // 4 teams gives 4 rows.
        return this.teams.favTeams.size() == 0?1:this.teams.favTeams.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if(this.teams.favTeams.size() == 0) {
            LayoutInflater inflater = (LayoutInflater)MainActivity.act.getSystemService("layout_inflater");
            // The placeholder is inflated afresh on every call, ignoring any recycled view.
            view = inflater.inflate(R.layout.empty_event_item, null);
            TextView noItemText = (TextView)view.findViewById(R.id.empty_event_text);
            GlobalInfo.setTextAndFont(noItemText, MainActivity.act.getResources().getString(R.string.emptyEventList));
        } else {
            // (0=>teamId, 1=>teamName, 2=>logo)
            ArrayList team = (ArrayList)this.teams.favTeams.get(position);
            if(view == null) {
                LayoutInflater inflater = (LayoutInflater)MainActivity.act.getSystemService("layout_inflater");
                view = inflater.inflate(R.layout.favorite_teams_item, null);
                CustomItemViewHolder newHolder = new CustomItemViewHolder();
                newHolder.logo = (ImageView)view.findViewById(R.id.fav_team_item_logo);
                newHolder.name = (TextView)view.findViewById(R.id.fav_team_item_name);
                newHolder.remove = (ImageView)view.findViewById(R.id.fav_team_item_remove);
                newHolder.teamMainLy = view.findViewById(R.id.fav_team_item_main);
                view.setTag(newHolder);
            }

            CustomItemViewHolder holder = (CustomItemViewHolder)view.getTag();
            GlobalInfo.setTextAndFont(holder.name, (String)team.get(1));
            this.teams.imageDownloader.download((String)team.get(2), holder.logo, this.teams.filesPath);
            // Odd positions get the Gray colour resource and even positions near-white, so row 0
            // is light and row 1 is gray.
            if(position % 2 == 1) {
                view.setBackgroundColor(MainActivity.act.getResources().getColor(R.color.Gray));
            } else {
                view.setBackgroundColor(Color.rgb(250, 250, 250));
            }

            // Listeners are replaced on every bind, so a recycled view acts on the team and
            // position it currently shows.
            holder.remove.setOnClickListener(new DislikeClickListener(this, team, position));
            holder.teamMainLy.setOnClickListener(new TeamNameClickListener(this, team));
            holder.logo.setOnClickListener(new TeamLogoClickListener(this, team));
            view.setPadding(5, 5, 5, 5);
        }

        return view;
    }
}
