/*
 * Opens a full-screen, title-less dialog when an item image is tapped. It loads into the dialog
 * the image whose URL is the tapped view's tag, and a tap on that image closes the dialog again.
 */
package com.melvadex.topelevens.market;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;

class ImagePreviewListener implements View.OnClickListener {

	final MarketDetail detail;
	
	ImagePreviewListener(MarketDetail detail){
		this.detail = detail;
	}
	
	@Override
	public void onClick(View v) {
		Dialog dialog = new Dialog(MainActivity.act, android.R.style.Theme_Black_NoTitleBar);
		dialog.setContentView(R.layout.dialog_image);
		// The transparent window background leaves only the image visible over the dark theme.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    	
    	ImageView market_detail_image = (ImageView) (dialog.findViewById(R.id.market_item_preview_image));
    	market_detail_image.setOnClickListener(new ImagePreviewCloseListener(ImagePreviewListener.this, dialog));
    	
    	try{
    		// The tapped view's tag must hold the image URL. A null tag throws here and is
    		// printed, and the dialog then still opens, showing no image.
    		MarketDetail.imageDownloader.download(v.getTag().toString(),market_detail_image ,detail.address);
    	}
    		catch(Exception e){
    			e.printStackTrace();
    	}
    	dialog.show();
    	
	}

}
