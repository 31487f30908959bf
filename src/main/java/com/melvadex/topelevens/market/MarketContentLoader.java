/*
 * Loads the full content of one market item for a MarketDetail while a waiting dialog is shown.
 * onPreExecute shows MyWaitingDialog before the request. On return the dialog is dismissed, and
 * the text, image, special-offer fields and other-image array of the first JSON object are copied
 * into the detail. Finally, itemHeaderContent() builds the header from those fields.
 */
package com.melvadex.topelevens.market;

import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.server.broadcast$getMarketContent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MarketContentLoader extends broadcast$getMarketContent {

	final MarketDetail detail;
	
	MarketContentLoader(MarketDetail detail){
		this.detail = detail; 
	}
	
    protected void applyContent(JSONArray jsonArray) {
    	// The dialog is dismissed before parsing so it closes even if the JSON is malformed.
    	MyWaitingDialog.dismiss();
        try {
            // Only the first element is read. An empty array throws a JSONException, which is
            // printed, and the detail's fields stay as they were.
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            detail.itemContent = jsonObject.getString("itemContent");
            detail.itemImage = jsonObject.getString("itemImage");
            detail.itemSpecial = jsonObject.getString("itemSpecial");
            detail.itemSpecialText = jsonObject.getString("itemSpecialText");
            detail.itemSpecialDiscount = jsonObject.getString("itemSpecialDiscount");
            detail.imageList = jsonObject.getJSONArray("otherImage");
            // This is called last, after every field is set. A missing key throws before reaching
            // this line, so the header is not built.
            detail.itemHeaderContent();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(JSONArray jsonArray) {
        applyContent(jsonArray);
    }

    @Override
    protected void onPreExecute() {
    	// Registers this task with the waiting dialog before the superclass's own pre-execute step
    	// runs.
    	MyWaitingDialog.showDialogForTask(this);
    	super.onPreExecute();
    }
}
