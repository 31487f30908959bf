package com.melvadex.topelevens.favteams;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import java.util.ArrayList;

/**
 * Adapter for the favourite teams screen. With no teams it shows one placeholder row instead of an
 * empty list.
 */
public class FavoriteTeams$CustomAdapter extends BaseAdapter {
    final FavoriteTeams teams;

    public FavoriteTeams$CustomAdapter(FavoriteTeams teams) {
        this.teams = teams;
    }

    @Override
    public int getCount() {
        // Returns 1 when the list is empty so the placeholder row appears. getView checks the same
        // size.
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
        // The placeholder is always inflated fresh, because team rows use a different layout.
        if(this.teams.favTeams.size() == 0) {
            LayoutInflater inflater = (LayoutInflater)MainActivity.act.getSystemService("layout_inflater");
            view = inflater.inflate(2130903070, (ViewGroup)null);
            TextView noItemText = (TextView)view.findViewById(2131493060);
            GlobalInfo.setTextAndFont(noItemText, MainActivity.act.getResources().getString(2131296262));
        } else {
            // (0=>teamId, 1=>teamName, 2=>logo)
            ArrayList team = (ArrayList)this.teams.favTeams.get(position);
            // Inflation and holder setup happen only when no view is passed in. Otherwise the
            // tagged holder is reused.
            if(view == null) {
                LayoutInflater inflater = (LayoutInflater)MainActivity.act.getSystemService("layout_inflater");
                view = inflater.inflate(2130903079, (ViewGroup)null);
                CustomItemViewHolder newHolder = new CustomItemViewHolder();
                newHolder.logo = (ImageView)view.findViewById(2131493105);
                newHolder.name = (TextView)view.findViewById(2131493104);
                newHolder.remove = (ImageView)view.findViewById(2131493102);
                newHolder.teamMainLy = view.findViewById(2131493103);
                view.setTag(newHolder);
            }

            CustomItemViewHolder holder = (CustomItemViewHolder)view.getTag();
            GlobalInfo.setTextAndFont(holder.name, (String)team.get(1));
            this.teams.imageDownloader.download((String)team.get(2), holder.logo, this.teams.filesPath);
            // Rows alternate backgrounds: positions 0 and 2 are near-white, while 1 and 3 take the
            // resource color.
            if(position % 2 == 1) {
                view.setBackgroundColor(MainActivity.act.getResources().getColor(2131165214));
            } else {
                view.setBackgroundColor(Color.rgb(250, 250, 250));
            }

            // Listeners are rebound on every bind, so a recycled view acts on its current team and
            // position.
            holder.remove.setOnClickListener(new DislikeClickListener(this, team, position));
            holder.teamMainLy.setOnClickListener(new TeamNameClickListener(this, team));
            holder.logo.setOnClickListener(new TeamLogoClickListener(this, team));
            view.setPadding(5, 5, 5, 5);
        }

        return view;
    }
}
