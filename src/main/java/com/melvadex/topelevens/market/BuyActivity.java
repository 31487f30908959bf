/*
 * Purchase screen: onCreate reads Url, id, price and title from the launching intent's extras,
 * shows the price and title, downloads the product image, and wires the pay button to a
 * BuySubmitListener with the sender name, phone, address and description fields. It also saves
 * itself and its base context in static fields, which BuyActivity$mpaymentRequest uses to start
 * the payment URI, show a toast and finish this screen.
 */
package com.melvadex.topelevens.market;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.server.ImageDownloader;
import com.melvadex.topelevens.util.PersianReshape;

public class BuyActivity extends Activity {
    /**
     * Set on each onCreate; the payment callback uses it to start the viewer intent and to finish
     * this screen.
     */
    static Activity activity;
    /**
     * Base context kept for showing the toast when the payment request returns null.
     */
    static Context appContext;
    /**
     * Absolute path of the app's private files directory, given to imageDownloader.download with
     * the image url.
     */
    public String address;
    /**
     * Replaced with a new downloader on every onCreate and built on MainActivity.act rather than
     * on this activity.
     */
    public static ImageDownloader imageDownloader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BuyActivity.activity = this;
        BuyActivity.appContext = getBaseContext();

        setContentView(R.layout.market_buy);

        address = getFilesDir().getAbsolutePath().toString();
        imageDownloader = new ImageDownloader(MainActivity.act);

        // getExtras can return null when the intent has no extras, and the reads below would then
        // throw, so callers must supply Url, id, price and title.
        Bundle bundle = getIntent().getExtras();
        String url = bundle.getString("Url");
        String productId = bundle.getString("id");
        String price = bundle.getString("price");
        String title = bundle.getString("title");

        TextView productPrice = (TextView) findViewById(R.id.product_price);
        // The price string is shown with a currency word appended.
        GlobalInfo.setTextAndFont(productPrice, price + " تومان ");
        TextView productTitle = (TextView) findViewById(R.id.product_title_buy);
        GlobalInfo.setTextAndFont(productTitle, title);
        ImageView productImage = (ImageView) findViewById(R.id.buy_image);
        imageDownloader.download(url, productImage, address);

        TextView buyActivityTitle = (TextView) findViewById(R.id.buy_activity_title);
        GlobalInfo.setTextAndFont(buyActivityTitle, "خرید");

        final TextView paySubmitTopText = (TextView) findViewById(R.id.pay_submit_btn);
        GlobalInfo.setTextAndFont(paySubmitTopText, " پرداخت ");

        EditText senderName = (EditText) findViewById(R.id.sender_name);
        senderName.setHint(PersianReshape.reshape("نام شما ..."));
        EditText senderPhone = (EditText) findViewById(R.id.sender_phone_number);
        senderPhone.setHint(PersianReshape.reshape("تلفن شما ..."));
        // This local EditText shadows the address field: download above got the files path, while
        // BuySubmitListener below gets this input field.
        EditText address = (EditText) findViewById(R.id.sender_address);
        address.setHint(PersianReshape.reshape("آدرس شما ..."));
        EditText description = (EditText) findViewById(R.id.product_description);
        description.setHint(PersianReshape.reshape("توضیحات (رنگ ، سایز، مدل و ...) "));

        // The listener gets the input views themselves, so it reads the typed values at click time
        // rather than their values now.
        paySubmitTopText.setOnClickListener(new BuySubmitListener(this, senderName, senderPhone, address, productId, description)
                );

    }
}
