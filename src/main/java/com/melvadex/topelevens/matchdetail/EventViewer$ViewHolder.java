/*
 * Keeps an event row's four child views, stored as the row tag for reuse.
 */
package com.melvadex.topelevens.matchdetail;

import android.widget.ImageView;
import android.widget.TextView;

public class EventViewer$ViewHolder {
    public TextView player;
    public TextView time;
    public ImageView event;
    public ImageView logo;
}
