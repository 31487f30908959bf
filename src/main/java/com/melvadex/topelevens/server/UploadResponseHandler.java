/*
 * Reads the HTTP response body as a string, logs it and stores it in the UploadImage's result
 * field. Since handleResponse returns null, the body can only be read from that field.
 */
package com.melvadex.topelevens.server;

import android.util.Log;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

class UploadResponseHandler implements ResponseHandler {
    final UploadImage image;

    UploadResponseHandler(UploadImage outer) {
        this.image = outer;
    }

    public Object handleResponse(HttpResponse response) throws IOException {
        String json_result = EntityUtils.toString(response.getEntity());
        Log.d("UPLOAD", json_result);
        this.image.result = json_result;
        return null;
    }
}
