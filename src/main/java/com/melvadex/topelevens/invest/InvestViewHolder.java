/*
 * Holds the views of one match_log_item row so InvestsAdapter looks them up once, keeps the holder
 * as the row's tag and refills it when the row is recycled.
 */
package com.melvadex.topelevens.invest;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class InvestViewHolder {

	public ImageView awayLogo;

	public TextView awayName;

	public TextView awayResult;

	public ImageView homeLogo;

	public TextView homeName;

	public TextView homeResult;

	public TextView income;

	public ViewGroup resultBg;

	public ViewGroup resultLayout;

	public TextView money;

	public TextView moneyUnit;

	public ImageView arrowLeft;

	public ImageView arrowRight;

	public TextView score;

	public TextView scoreHint;

	public TextView amount;

	public ViewGroup midCol;
}
