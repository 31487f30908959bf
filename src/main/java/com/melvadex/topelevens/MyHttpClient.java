package com.melvadex.topelevens;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * Posts a JSON object and parses the reply. Returns null on any exception or when the response has
 * no entity.
 */
public class MyHttpClient {
    public static JSONObject SendHttpPost(String URL, JSONObject jsonObjSend) {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            HttpPost httpPostRequest = new HttpPost(URL);
            StringEntity se = new StringEntity(jsonObjSend.toString());

            httpPostRequest.setEntity(se);
            httpPostRequest.setHeader("Accept", "application/json");
            httpPostRequest.setHeader("Content-type", "application/json");
            httpPostRequest.setHeader("Accept-Encoding", "gzip");
            long t = System.currentTimeMillis();
            HttpResponse response = httpClient.execute(httpPostRequest);
            response.setEntity(new BufferedHttpEntity(response.getEntity()));

            // getContentLength() is -1 when the length is unknown, so this block also runs for
            // chunked replies.
            if (response.getEntity().getContentLength() != 0) {
                HttpEntity httpEntity = response.getEntity();
                StringBuilder out = new StringBuilder();
                try {

                    BufferedReader reader = new BufferedReader(new InputStreamReader(httpEntity.getContent()), 65728);
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        out.append(line);
                    }
                } catch (Exception e) {
                    Log.e("HttpClient", "Failed to read response body", e);
                }
            }
            HttpEntity entity = response.getEntity();

            if (entity != null) {
                InputStream instream = entity.getContent();
                Header contentEncoding = response.getFirstHeader("Content-Encoding");
                // gzip was requested above, but the body is unwrapped only when the server reports
                // gzip in Content-Encoding.
                if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                    instream = new GZIPInputStream(instream);
                }

                String resultString = readStreamToString(instream);
                instream.close();
                // Drops the first character and the last one, which is the newline
                // readStreamToString adds. An empty body makes substring(1, -1) throw, so the
                // method returns null.
                resultString = resultString.substring(1, resultString.length() - 1);
                JSONObject ret = new JSONObject(resultString);
                Log.i("HttpClient", "<JSONObject>\n" + ret.toString() + "\n</JSONObject>");


                return ret;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return null;
    }

    /**
     * Adds "\n" after every line, including the last, so "a\nb" comes back as "a\nb\n". It always
     * closes the stream, even after a read error.
     */
    private static String readStreamToString(InputStream is) {
        BufferedReader r = new BufferedReader(new InputStreamReader(is));
        StringBuilder total = new StringBuilder();
        String line;
        try {
            while ((line = r.readLine()) != null) {
                total.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return total.toString();
    }

}
