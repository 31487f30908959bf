/*
 * Holds one row's views for TeamTableExpandibleAdapter, kept in the row's tag: group rows use the
 * league fields and position, and team rows use the table fields.
 */
package com.melvadex.topelevens.team;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TeamTableExpandibleAdapter$ViewHolder {
	public TextView leaguename;
	public ImageView leagueimage;
	public ImageView tablebutton;
	public LinearLayout mainlayout;
	public int position;

	/*
	 * fields below are used for table
	 */
	public ImageView logo;
	public TextView rank;
	public TextView team_name;
	public TextView play;
	public TextView win;
	public TextView d;
	public TextView lose;
	public TextView tafazol;
	public TextView points;
}
