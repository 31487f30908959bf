/*
 * Draws one row per team of a league standings table from the parallel lists held by a
 * StandingViewer. getView inflates standing_team_row only for new views and caches the child views
 * in a StandingViewer$ViewHolder tag. It then fills them from the lists at the same position,
 * starts the logo download and sets a click listener. Row backgrounds alternate grey and white,
 * and the rows whose team id equals StandingViewer.globalHomeId or globalAwayId are painted green
 * instead.
 */
package com.melvadex.topelevens.matchdetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

public class StandingViewer$CustomAdapter extends BaseAdapter {
  final StandingViewer viewer;
  /**
   * This count is fixed at construction; every list in the viewer needs at least this many items,
   * or get(position) in getView throws.
   */
  private int count;
  /**
   * Absolute path of the app's files directory, passed to each logo download.
   */
  String filesDir;

  public StandingViewer$CustomAdapter(StandingViewer viewer, int adapter_count) {
    this.viewer = viewer;
    this.count = adapter_count;
    this.filesDir = MainActivity.act.getFilesDir().getAbsolutePath().toString();
  }

  @Override
  public int getCount() {
    return this.count;
  }

  @Override
  public Object getItem(int position) {
    // Rows are read straight from the viewer's lists by position, so no item object or stable id
    // is given.
    return null;
  }

  @Override
  public long getItemId(int position) {
    return 0L;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    StandingViewer$ViewHolder holder;
    // Child views are inflated and looked up only for a new row; recycled rows reuse the holder
    // stored in their tag.
    if (convertView == null) {
      LayoutInflater inflater = (LayoutInflater)MainActivity.act.getSystemService("layout_inflater");
      convertView = inflater.inflate(R.layout.standing_team_row, null);
      holder = new StandingViewer$ViewHolder();
      holder.logo_img = ((ImageView)convertView.findViewById(R.id.standing_row_logo));
      holder.rank_text = ((TextView)convertView.findViewById(R.id.standing_row_rank));
      holder.team_name_text = 
        ((TextView)convertView.findViewById(R.id.standing_row_team));
      holder.play_text = ((TextView)convertView.findViewById(R.id.standing_row_played));
      holder.win_text = ((TextView)convertView.findViewById(R.id.standing_row_win));
      holder.tie_text = ((TextView)convertView.findViewById(R.id.standing_row_draw));
      holder.loss_text = ((TextView)convertView.findViewById(R.id.standing_row_loss));
      holder.diff_text = ((TextView)convertView.findViewById(R.id.standing_row_diff));
      holder.point_text = ((TextView)convertView.findViewById(R.id.standing_row_points));

      convertView.setTag(holder);
    }
    else {
      holder = (StandingViewer$ViewHolder)convertView.getTag();
    }
    StandingViewer.imageDownloader.download((String)this.viewer.logo_url.get(position), holder.logo_img, this.filesDir);
    // Rank is the position plus one, so position 0 shows 1; rank is not read from the data.
    GlobalInfo.setTextAndFont(holder.rank_text, String  .valueOf(position + 1));
    GlobalInfo.setTextAndFont(holder.team_name_text, (String)this.viewer.team_name.get(position));
    GlobalInfo.setTextAndFont(holder.play_text, (String)this.viewer.play.get(position));
    GlobalInfo.setTextAndFont(holder.win_text, (String)this.viewer.win.get(position));
    GlobalInfo.setTextAndFont(holder.tie_text, (String)this.viewer.tie.get(position));
    GlobalInfo.setTextAndFont(holder.loss_text, (String)this.viewer.loss.get(position));
    GlobalInfo.setTextAndFont(holder.diff_text, (String)this.viewer.diff.get(position));
    GlobalInfo.setTextAndFont(holder.point_text, (String)this.viewer.point.get(position));

    // A new listener is set on every bind because a recycled row view may now show a different
    // position.
    convertView.setOnClickListener(new TeamClickListener(this, position));

    // The stripe colour is set on every bind so that a recycled row that was green does not keep
    // that colour.
    if (position % 2 == 0)
      convertView.setBackgroundColor(MainActivity.act.getResources().getColor(R.color.Gray));
    else {
      convertView.setBackgroundColor(MainActivity.act.getResources().getColor(R.color.white));
    }
    // Highlight the two teams of the current match
    if (Integer.valueOf((String)this.viewer.teamId.get(position)).intValue() == StandingViewer.globalAwayId) {
      // The green colour is set after the stripe, so it overrides it; teamId entries are strings
      // parsed on each bind, and a non-numeric id throws NumberFormatException.
      convertView.setBackgroundColor(MainActivity.act.getResources().getColor(R.color.greenColor));
    }
    if (Integer.valueOf((String)this.viewer.teamId.get(position)).intValue() == StandingViewer.globalHomeId) {
      convertView.setBackgroundColor(MainActivity.act.getResources().getColor(R.color.greenColor));
    }
    return convertView;
  }
}
