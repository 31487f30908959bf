package com.melvadex.topelevens;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.melvadex.topelevens.globalinfo.GlobalInfo;

/**
 * Shows a title, a description and a close button, all through GlobalInfo.setTextAndFont.
 */
public class InfoActivity extends Activity {
    /**
     * Static inputs: set title and des before starting this activity. They are read only in
     * onCreate and stay empty if never set.
     */
    public static String title = "";
    public static String des = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_content_layout);

        TextView titleView = (TextView) findViewById(R.id.titlePage);
        GlobalInfo.setTextAndFont(titleView, title);
        TextView desView = (TextView) findViewById(R.id.description);
        GlobalInfo.setTextAndFont(desView, des);
        Button closeButton = (Button) findViewById(R.id.closeInfoPage);
        GlobalInfo.setTextAndFont(closeButton, "بازگشت");
        closeButton.setOnClickListener(new InfoCloseListener(this));

    }
}
