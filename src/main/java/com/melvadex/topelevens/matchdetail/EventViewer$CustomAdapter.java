/*
 * Supplies the rows of the match event list by reading the owning EventViewer's parallel lists
 * (event_url, player_name, time, logo_url, eventDateTime) at the same position. The code in
 * event_url decides each row's form. TV gives a red live-play link. ST and FI give a kick-off or
 * full-time line with an alarm icon. Any other code gives the player, minute, event icon and team
 * logo, with a click listener. While the static EventViewer.isEmpty is set, every row is the
 * no-result view. Event rows are recycled through an EventViewer$ViewHolder stored as the view
 * tag.
 */
package com.melvadex.topelevens.matchdetail;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

public class EventViewer$CustomAdapter extends BaseAdapter {
    /**
     * The viewer whose lists this adapter reads; EventViewer.setEvent compares it with itself to
     * decide whether to build a new adapter.
     */
    final EventViewer owner;

    private int count;

    /**
     * Absolute path of the app's files directory, handed to the image downloader for row logos; it
     * stays null until setSize runs.
     */
    String cachePath;

    /**
     * Sets the row count and reads the files directory; rows are then indexed 0 to count - 1 in
     * each of the owner's lists.
     */
    public void setSize(int newCount) {
        count = newCount;
        cachePath = MainActivity.act.getFilesDir().getAbsolutePath().toString();
    }

    @Override
    public int getCount() {
        // With no events and investing off, the list shows exactly one row, the no-result view;
        // with investing on and no events, the stored count is returned, for example 0.
        if (EventViewer.isEmpty && !EventViewer.investEnabled) {
            return 1;
        } else {
            return count;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public EventViewer$CustomAdapter(final EventViewer owner) {
        super();
        this.owner = owner;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // The empty view is inflated fresh on every call and convertView is ignored; it carries no
        // ViewHolder tag.
        if (EventViewer.isEmpty) {
            LayoutInflater inflater = (LayoutInflater) MainActivity.act
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.include_empty_view, null);
            TextView notFoundLabel = (TextView) vi.findViewById(R.id.noResultTextView);
            GlobalInfo.setTextAndFont(notFoundLabel, MainActivity.act.getResources().getString(R.string.no_result));
        } else {
            EventViewer$ViewHolder holder;
            // The tag test keeps a recycled no-result view, which has no holder, from being reused
            // as an event row.
            if (convertView == null || !(convertView.getTag() instanceof EventViewer$ViewHolder)) {
                LayoutInflater inflater = (LayoutInflater) MainActivity.act
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                vi = inflater.inflate(R.layout.event_viewer_listview_item, null);
                holder = new EventViewer$ViewHolder();
                holder.player = (TextView) vi.findViewById(R.id.nameMatch);
                holder.event = (ImageView) vi.findViewById(R.id.eventMatch);
                holder.time = (TextView) vi.findViewById(R.id.timeMatch);
                holder.logo = (ImageView) vi.findViewById(R.id.eventTeamLogoImageView);
                vi.setTag(holder);
            } else {
                holder = (EventViewer$ViewHolder) convertView.getTag();
            }

            // Odd positions take listevenbckg and even ones listitembckg, so position 0 gets
            // listitembckg and position 1 gets listevenbckg.
            if (position % 2 == 1) {
                vi.setBackgroundColor(MainActivity.act.getResources().getColor(R.color.listevenbckg));
            } else {
                vi.setBackgroundColor(MainActivity.act.getResources().getColor(R.color.listitembckg));
            }
            final String tvLink;
            boolean isStatus = false;
            // A TV code turns the row into a live-play link: the event layout is hidden, and the
            // link view gets a PlayVideoClickListener carrying the player_name entry at this
            // position.
            if (((String) owner.event_url.get(position)).compareTo("TV") == 0) {

                ((LinearLayout) vi.findViewById(R.id.event_viewer_holder_layout)).setVisibility(View.GONE);
                ((TextView) vi.findViewById(R.id.linkToVideo)).setVisibility(View.VISIBLE);

                tvLink = (String) owner.player_name.get(position);
                // A recycled row drops the event listener of the row it showed before.
                vi.setOnClickListener(null);

                GlobalInfo.setTextAndFont(((TextView) vi.findViewById(R.id.linkToVideo)), "برای پخش زنده کلیک کنید");

                ((TextView) vi.findViewById(R.id.linkToVideo)).setBackgroundColor(MainActivity.act.getResources()
                        .getColor(R.color.red));
                ((TextView) vi.findViewById(R.id.linkToVideo)).setTextColor(Color.WHITE);

                ((TextView) vi.findViewById(R.id.linkToVideo)).setOnClickListener(new PlayVideoClickListener(this,
                        tvLink));

            } else {
                ((TextView) vi.findViewById(R.id.linkToVideo)).setVisibility(View.GONE);
                ((LinearLayout) vi.findViewById(R.id.event_viewer_holder_layout)).setVisibility(View.VISIBLE);
                holder.time.setGravity(Gravity.CENTER);

                // For ST and FI, the status text takes the part of eventDateTime after its first
                // T, minus its last four characters; without a T, indexOf gives -1 and the cut
                // starts at 0.
                if (((String) owner.event_url.get(position)).compareTo("ST") == 0) {
                    GlobalInfo.setTextAndFont(
                            holder.player,
                            "شروع بازی ساعت "
                                    + ((String) owner.eventDateTime
                                            .get(position))
                                            .substring(
                                                    ((String) owner.eventDateTime
                                                            .get(position))
                                                            .indexOf("T") + 1,
                                                    ((String) owner.eventDateTime
                                                            .get(position))
                                                            .length() - 4));
                    isStatus = true;
                }

                if (((String) owner.event_url.get(position)).compareTo("FI") == 0) {
                    GlobalInfo.setTextAndFont(holder.player, "پایان بازی ساعت "
                            + ((String) owner.eventDateTime.get(position))
                                    .substring(
                                            ((String) owner.eventDateTime.get(position)).indexOf("T") + 1,
                                            ((String) owner.eventDateTime.get(position)).length() - 4));
                    isStatus = true;
                }
                // Status rows get the alarm icon, hide the time and event icon, and get no click
                // listener of their own (a recycled row drops the one it had).
                if (isStatus) {
                    vi.setOnClickListener(null);
                    holder.logo.setImageDrawable(MainActivity.act.getResources().getDrawable(
                            R.drawable.alarmon));
                    holder.time.setVisibility(View.INVISIBLE);
                    holder.event.setVisibility(View.INVISIBLE);
                } else {
                    holder.time.setVisibility(View.VISIBLE);
                    holder.event.setVisibility(View.VISIBLE);
                    // Ordinary events show the player text, the minute with an apostrophe and
                    // space appended (45 becomes "45' "), and the icon for the code.
                    GlobalInfo.setTextAndFont(holder.player, (String) owner.player_name.get(position));
                    holder.time.setText(((String) owner.time.get(position)) + "' ".toString());
                    // A minute of exactly 0 is blanked to a single space instead of showing 0'.
                    if (((String) owner.time.get(position)).equals("0")) {
                        holder.time.setText(" ".toString());
                    }
                    owner.setEventIcon((String) owner.event_url.get(position), holder.event);

                    // The team logo is fetched by the shared downloader into cachePath.
                    EventViewer.imageDownloader.download((String) owner.logo_url.get(position), holder.logo,
                            cachePath);

                    // Only ordinary event rows get a click listener, and it carries the row
                    // position.
                    vi.setOnClickListener(new ShowEventClickListener(this, position));
                }
            }
        }
        return vi;
    }
}
