/*
 * List adapter that renders favourite teams from a JSONArray, one row per element, each showing a
 * name and logo and opening the team when tapped. The rows sit in a static field, so every
 * instance shares the array most recently passed to either setJson. The two-argument form also
 * records the dialog that the row listener closes.
 */
package com.melvadex.topelevens.favteams;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.util.SetTextSize;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavTeamAdapter extends BaseAdapter {

	/**
	 * Static, so it is shared across instances; it starts empty, so getCount returns 0 until
	 * setJson is called.
	 */
	static JSONArray items=new JSONArray();
    Dialog dialog;
	@Override
	public int getCount() {
		return items.length();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}
	@Override
    public View getView(int arg0, View arg1,final ViewGroup arg2) {
 
        FavTeamItemViewHolder holder;
        // Inflation, view lookups, font sizing and hiding the remove icon happen only for new
        // views. Recycled views just receive new data and a new listener.
        if (arg1 == null) {
            LayoutInflater inflater = (LayoutInflater) MainActivity.act.getSystemService(MainActivity.act.LAYOUT_INFLATER_SERVICE);
            arg1 = inflater.inflate(R.layout.fav_team_layout, null);
            holder=new FavTeamItemViewHolder();
            holder.logo = (ImageView) arg1.findViewById(R.id.logo);
            holder.name = (TextView) arg1.findViewById(R.id.teamName);
            holder.remove = (ImageView) arg1.findViewById(R.id.removeFav);
            holder.teamMainLy = arg1.findViewById(R.id.favTeamMain);
            SetTextSize.set(holder.name, GlobalInfo.fontNormal);
            holder.remove.setVisibility(View.GONE);
            arg1.setTag(holder);
        }
            holder=(FavTeamItemViewHolder)arg1.getTag();
            try {
                // If the element is not an object or lacks "name" or "logo", the row stops here
                // after printing and keeps whatever its recycled view showed before.
                final JSONObject packet1=items.getJSONObject(arg0);
                GlobalInfo.setTextAndFont(holder.name, packet1.getString("name"));
                MainActivity.imageDownloader.download(packet1.getString("logo"), holder.logo, MainActivity.address);
                holder.teamMainLy.setOnClickListener(new FavTeamOpenClickListener(this,packet1));

            } catch (JSONException e) {
                e.printStackTrace();
            }
       
        return arg1;
       
    }
	/**
	 * Leaves the dialog field untouched, so it keeps its earlier value, which is null if the
	 * two-argument form was never called on this instance.
	 */
	public void setJson(JSONArray json)
	{
		items=json;
		this.notifyDataSetChanged();
	}
    public void setJson(JSONArray json,Dialog dialog)
    {
        items=json;
        this.dialog=dialog;
        this.notifyDataSetChanged();
    }
}
