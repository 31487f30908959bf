/*
 * Caches the logo view and the eight text views of one standings row; the standings adapter stores
 * it as the row view's tag.
 */
package com.melvadex.topelevens.matchdetail;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

public class StandingViewer$ViewHolder {
  public ImageView logo_img;
  public TextView rank_text;
  public TextView team_name_text;
  public TextView play_text;
  public TextView win_text;
  public TextView tie_text;
  public TextView loss_text;
  public TextView diff_text;
  public TextView point_text;
  public Bitmap logoBitmap;
}
