/*
 * Picks and shows a match's status or minute icon off the UI thread. The constructor captures the
 * icon's tag text, status and minute. doInBackground decodes the drawable that pickStatusIcon
 * chooses, and onPostExecute applies it through showStatusIcon only if the icon's tag is
 * unchanged.
 */
package com.melvadex.topelevens.livescore;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;

class StatusIconTask extends AsyncTask<String, Void, Bitmap> {

    final LiveScoreExpandibleAdapter adapter;
    private ImageView flagIcon;
    private String tagText, minute, status;

    public StatusIconTask(LiveScoreExpandibleAdapter adapter, ImageView flagIcon, String minute, String status){
        this.adapter = adapter;
        this.flagIcon = flagIcon;
        tagText = flagIcon.getTag().toString();
        this.minute = minute;
        this.status = status;
    }

    protected Bitmap pickStatusIcon(String... statuses) {
        Bitmap statusImage;
        if( status.compareTo("Z") == 0 ){
            statusImage = BitmapFactory.decodeResource(MainActivity.act.getResources(),
                    MainActivity.act.getResources().getIdentifier("picture36", "drawable",
                            MainActivity.act.getPackageName()));
        } else if ( status.compareTo("F") == 0 ) {
            statusImage = BitmapFactory.decodeResource(MainActivity.act.getResources(),
                    MainActivity.act.getResources().getIdentifier("picture73", "drawable",
                            MainActivity.act.getPackageName()));
        } else if ( status.compareTo("B") == 0 ) {
            statusImage = BitmapFactory.decodeResource(MainActivity.act.getResources(),
                    MainActivity.act.getResources().getIdentifier("picture18", "drawable",
                            MainActivity.act.getPackageName()));
        } else if ( status.compareTo("E") == 0 || status.compareTo("G") == 0 ) {
            statusImage = BitmapFactory.decodeResource(MainActivity.act.getResources(),
                    MainActivity.act.getResources().getIdentifier("picture75", "drawable",
                            MainActivity.act.getPackageName()));
        } else if ( status.compareTo("D") == 0 || status.compareTo("G") == 0  ) {
            statusImage = BitmapFactory.decodeResource(MainActivity.act.getResources(),
                    MainActivity.act.getResources().getIdentifier("picture72", "drawable",
                            MainActivity.act.getPackageName()));
        } else if ( status.compareTo("I" ) == 0  ) {
            statusImage = BitmapFactory.decodeResource(MainActivity.act.getResources(),
                    MainActivity.act.getResources().getIdentifier("picture74", "drawable",
                            MainActivity.act.getPackageName()));
        } else if( !minute.matches("[0-9]+") ) {
            // A minute that isn't all digits, such as -1, gets the no-time icon, which also keeps
            // Integer.valueOf below from throwing.
            statusImage = BitmapFactory.decodeResource(MainActivity.act.getResources(),
                    R.drawable.ico_no_time);
        } else {
            String resourceName;
            // For status X the minute is counted past 90: minute 105 gives 36 + (15 * 36) / 15 =
            // 72, so picture72. Otherwise the value is minute * 36 / 90 with integer division:
            // minute 45 gives picture18 and minute 89 gives 3204 / 90 = 35, so picture35.
            if(status.compareTo("X") == 0){
                resourceName = "picture" + String.valueOf(36 + (( Integer.valueOf(minute) - 90 ) * 36 ) / 15);
            } else {
                resourceName = "picture" + String.valueOf(( Integer.valueOf(minute) * 36 ) / 90);
            }
            // getIdentifier looks the drawable up by name at run time, so the computed name has to
            // match a resource in the package.
            statusImage = BitmapFactory.decodeResource(MainActivity.act.getResources(),
                    MainActivity.act.getResources().getIdentifier(resourceName, "drawable",
                            MainActivity.act.getPackageName()));
        }

        return statusImage;
    }

    protected void showStatusIcon(Bitmap statusImage) {

        // The icon may have been re-tagged for another row while decoding ran; comparing the tag
        // text skips stale results.
        if (flagIcon.getTag().toString().equals(tagText)) {
            if(statusImage != null && flagIcon != null) {
                flagIcon.setVisibility(View.VISIBLE);
                flagIcon.setImageBitmap(statusImage);
            } else {
                // A null bitmap hides the icon.
                flagIcon.setVisibility(View.GONE);
            }

        }

    }

    @Override
    protected Bitmap doInBackground(String... objects) {
        return pickStatusIcon(objects);
    }

    @Override
    protected void onPostExecute(Bitmap o) {
        showStatusIcon(o);
    }
}
