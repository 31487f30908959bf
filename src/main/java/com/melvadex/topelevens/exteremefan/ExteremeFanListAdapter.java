/*
 * Feeds the supporter list from a JSONArray of fan objects. setList replaces the data and shows or
 * hides ExteremeFan's "more" footer, addMoreItems appends another page, and getView fills a
 * recycled row from the object at its position. The data and mode flags are static, so every
 * adapter instance shows the same rows. An empty list yields one placeholder row.
 */
package com.melvadex.topelevens.exteremefan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.util.ConcatJsonArray;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExteremeFanListAdapter extends BaseAdapter {

    /**
     * Static, so a new adapter created in ExteremeFan.setViewContainer still holds the rows loaded
     * earlier.
     */
    static JSONArray items = new JSONArray();
    static boolean teamMatch = false;
    /**
     * Set only by setList; addMoreItems leaves it unchanged, so the placeholder stays until
     * setList runs with data.
     */
    static boolean noItems;

    /**
     * A list shorter than GlobalInfo.exteremeFansLimit means nothing more to load, so the footer
     * is hidden. The catch covers a footer that has not been created yet.
     */
    public void setList(JSONArray j) {
        items = j;
        if (items.length() == 0)
            noItems = true;
        else
            noItems = false;
        notifyDataSetChanged();
        try {
            if (items.length() < GlobalInfo.exteremeFansLimit)
                ExteremeFan.moreBtn.setVisibility(View.GONE);
            else
                ExteremeFan.moreBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * Footer visibility after appending is left to the caller, getMore.onPostExecute.
     */
    public void addMoreItems(JSONArray j) {
        items = ConcatJsonArray.concat(items, j);
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // a single placeholder row is shown when the list is empty
        if (noItems)
            return 1;
        // MoreClickListener sends this count as the next page's offset; while the placeholder
        // shows, the count is 1, not 0.
        return items.length();
    }

    /**
     * Rows are not exposed through getItem or getItemId; getView reads items directly.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The placeholder is inflated fresh each time and gets no holder tag, so it is never
        // reused for a real row.
        if (noItems) {
            LayoutInflater factory = MainActivity.act.getLayoutInflater();
            convertView = factory.inflate(R.layout.my_view_exteremefan_noitems, null);
            TextView tv = (TextView) convertView.findViewById(R.id.myView_noItems_tv);
            GlobalInfo.setTextAndFont(tv, "اولین نفری باشید که از تیم مورد علاقه خود حمایت می کند");
        } else {
            // A recycled view is reused only when its tag is a holder, which excludes the
            // placeholder view.
            if (convertView == null || !(convertView.getTag() instanceof ExteremeFanHolder)) {
                LayoutInflater factory = MainActivity.act.getLayoutInflater();
                convertView = factory.inflate(R.layout.my_view_exteremefan_item, null);
                ExteremeFanHolder holder = new ExteremeFanHolder();
                holder.tvMoney = (TextView) convertView.findViewById(R.id.myView_EFI_tvMoney);
                holder.ivUserImage = (ImageView) convertView.findViewById(R.id.myView_EFI_ivUserImage);
                holder.ivTeam = (ImageView) convertView .findViewById(R.id.myView_EFI_ivLogo);
                holder.tvBronze = (TextView) convertView.findViewById(R.id.myView_EFI_tvBronze);
                holder.tvGold = (TextView) convertView.findViewById(R.id.myView_EFI_tvGold);
                holder.tvName = (TextView) convertView.findViewById(R.id.myView_EFI_tvName);
                holder.tvSilver = (TextView) convertView.findViewById(R.id.myView_EFI_tvSilver);
                holder.mainLy = convertView.findViewById(R.id.my_view_extremefan_item_ly);
                holder.trophiesLayout = convertView.findViewById(R.id.myView_EFI_trophyLayout);
                holder.teamLayout = convertView.findViewById(R.id.myView_EFI_teamLayout);
                convertView.setTag(holder);
            }
            ExteremeFanHolder tmp = (ExteremeFanHolder) convertView.getTag();
            try {
                // A missing key or bad index is printed, and any field not yet set keeps what the
                // recycled view showed before.
                JSONObject jObj = items.getJSONObject(position);
                GlobalInfo.setTextAndFont(tmp.tvBronze, jObj.getString("bronze"));
                // price is truncated for display, e.g. 1499.7 shows as 1499.
                GlobalInfo.setTextAndFont(tmp.tvMoney, (int) jObj.getDouble("price") + "");
                GlobalInfo.setTextAndFont(tmp.tvGold, jObj.getString("gold"));
                MainActivity.imageDownloader.download(jObj.getString("thumb"), tmp.ivUserImage, MainActivity.address);
                MainActivity.imageDownloader.download(jObj.getString("logo"), tmp.ivTeam, MainActivity.address);
                GlobalInfo.setTextAndFont(tmp.tvSilver, jObj.getString("silver"));
                GlobalInfo.setTextAndFont(tmp.tvName, jObj.getString("name"));
                // In team mode rows show trophy counts; otherwise they show the team logo.
                if (teamMatch) {
                    tmp.teamLayout.setVisibility(View.GONE);
                    tmp.trophiesLayout.setVisibility(View.VISIBLE);
                } else {
                    tmp.teamLayout.setVisibility(View.VISIBLE);
                    tmp.trophiesLayout.setVisibility(View.GONE);
                }
                // A new listener on each bind carries this row's object, so a recycled view opens
                // the profile of the fan it now shows.
                convertView.setOnClickListener(new ProfileClickListener(this, jObj));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return convertView;
    }

    public void setTeamMatch(boolean b) {
        teamMatch = b;
    }

}
