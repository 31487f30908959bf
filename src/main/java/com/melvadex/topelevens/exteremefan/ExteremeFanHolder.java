/*
 * Holds the views of one supporter row, looked up once at inflation and reused through the view
 * tag by ExteremeFanListAdapter.getView.
 */
package com.melvadex.topelevens.exteremefan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ExteremeFanHolder {
    public View mainLy;
    public ImageView ivUserImage;
    public TextView tvName;
    public TextView tvMoney;
    public ImageView ivTeam;
    public View trophiesLayout;
    public View teamLayout;
    public TextView tvGold;
    public TextView tvSilver;
    public TextView tvBronze;
}
