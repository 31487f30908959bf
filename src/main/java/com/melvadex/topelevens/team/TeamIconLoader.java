/*
 * Chooses an icon for a row and shows it in the given image view, all within the constructor, so
 * creating the object is the whole operation. Single-letter type codes map to fixed drawables. For
 * other types, a numeric code is scaled into a numbered drawable name, and a non-numeric code
 * falls back to the manager drawable. Resources are resolved through MainActivity.act, which must
 * already be set when an instance is built.
 */
package com.melvadex.topelevens.team;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;

class TeamIconLoader {

	private ImageView iconView;
	final TeamMatchesExpandibleAdapter adapter;

	private String tag;
	private String code;
	private String type;


	public TeamIconLoader(TeamMatchesExpandibleAdapter adapter,
						  ImageView iconView, String code, String type) {
		this.adapter = adapter;
		this.iconView=iconView;
		this.tag = iconView.getTag().toString();
		this.code=code;
		this.type=type;


		Bitmap
				icon=null;
		// The checks run in order and the first match wins, so a type of "G" always takes the
		// first branch that names it.
		if(type.compareTo("Z")==0)
			icon = BitmapFactory.decodeResource(MainActivity.act.getResources(),MainActivity.act.getResources().getIdentifier("picture36", "drawable", MainActivity.act.getPackageName()));
		else if(type.compareTo("F")==0)
			icon = BitmapFactory.decodeResource(MainActivity.act.getResources(),MainActivity.act.getResources().getIdentifier("picture73", "drawable", MainActivity.act.getPackageName()));
		else if(type.compareTo("B")==0)
			icon = BitmapFactory.decodeResource(MainActivity.act.getResources(),MainActivity.act.getResources().getIdentifier("picture18", "drawable", MainActivity.act.getPackageName()));
		else if(type.compareTo("E")==0||type.compareTo("G")==0)
			icon = BitmapFactory.decodeResource(MainActivity.act.getResources(),MainActivity.act.getResources().getIdentifier("picture75", "drawable", MainActivity.act.getPackageName()));
		else if(type.compareTo("D")==0||type.compareTo("G")==0)
			icon = BitmapFactory.decodeResource(MainActivity.act.getResources(),MainActivity.act.getResources().getIdentifier("picture72", "drawable", MainActivity.act.getPackageName()));
		else if(type.compareTo("I")==0)
			icon = BitmapFactory.decodeResource(MainActivity.act.getResources(),MainActivity.act.getResources().getIdentifier("picture74", "drawable", MainActivity.act.getPackageName()));
		else {
			// Only an all-digit code reaches the arithmetic below; an empty code fails the pattern
			// and gets the manager drawable.
			if (this.code.matches("[0-9]+")) {
				String
						imageName ="";
				// Integer division: type "X" with code 5 gives 5*36/15+36 = 48, so picture48; any
				// other type with code 45 gives 45*36/90 = 18, so picture18.
				if(type.compareTo("X")==0)
					imageName = "picture" + String.valueOf(((Integer.valueOf(this.code))*36/15)+36);
				else
					imageName = "picture" + String.valueOf((Integer.valueOf(this.code))*36/90);
				icon = BitmapFactory.decodeResource(MainActivity.act.getResources(), MainActivity.act.getResources().getIdentifier(imageName, "drawable", MainActivity.act.getPackageName()));
			}
			else icon =BitmapFactory.decodeResource(MainActivity.act.getResources(), R.drawable.manager);
		}

		if (this.iconView.getTag().toString().equals(tag))	{
			// A null decode result hides the view instead of leaving the previous image in place.
			if (icon !=null &&
					this.iconView !=null)
			{
				this.iconView.setVisibility(View.
						VISIBLE);
				this.iconView.setImageBitmap(icon);}
			else {
				this.iconView.setVisibility(View.
						GONE);

			}
		}
	}
}
