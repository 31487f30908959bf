/*
 * Fetches which calendar days have matches and marks them in CalendarView.hasMatch. A long Toast
 * is shown before the request. The background step posts the JSON query and stores the reply text
 * in calendarView.result. The main-thread step then parses that text as a JSON array and cancels
 * the Toast. calendarView.result is START before the request, then the reply text, or the string
 * Exception if the request fails.
 */
package com.melvadex.topelevens.calendar;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONObject;

class MatchInfoTask extends AsyncTask<JSONObject, String, String> {
	final CalendarView calendarView;
	/**
	 * Created in onPreExecute and cancelled in applyMatchResults, so it depends on AsyncTask
	 * running those two steps in that order.
	 */
	private Toast loadingToast;
                
    MatchInfoTask(CalendarView calendarView) {
		super();
		this.calendarView = calendarView;
	}

	protected String postRequest(JSONObject... obj) {
		
        // Only the first JSON object passed to execute is sent.
        JSONObject queryObj = obj[0];
        
        BasicHttpParams httpParameters = new BasicHttpParams();
        // Set the timeout in milliseconds until a connection is established.
        // The default value is zero, that means the timeout is not used. 
        HttpConnectionParams.setConnectionTimeout(httpParameters, calendarView.TIMEOUT_MILLISEC);
        // Set the default socket timeout (SO_TIMEOUT) 
        // in milliseconds which is the timeout for waiting for data.
        HttpConnectionParams.setSoTimeout(httpParameters, calendarView.TIMEOUT_MILLISEC);

        HttpClient client = new DefaultHttpClient(httpParameters);
        try {
                HttpPost httpPost = new HttpPost("http://calendar.example/date.php");

                httpPost.setEntity(new ByteArrayEntity(queryObj.toString().getBytes("UTF8")));
                // The same JSON text goes both in the body, as UTF-8 bytes, and in a header named
                // json.
                httpPost.setHeader("json", queryObj.toString());

                HttpResponse response = client.execute(httpPost);
                HttpEntity resEntityGet = response.getEntity();

                // With no response entity, result keeps the START value set in onPreExecute, and
                // that value is returned.
                if (resEntityGet != null) {
                        
                        InputStream instream = resEntityGet.getContent();
                        String result= "";
                        try {
                                // The reply is decoded as ISO-8859-1 and read line by line, with a
                                // newline after each line; a read failure leaves result as the
                                // empty string.
                                BufferedReader reader = new BufferedReader(new InputStreamReader(instream,"iso-8859-1"), 8);
                                StringBuilder sb = new StringBuilder();
                                String line;
                                while ((line = reader.readLine()) != null) {
                                        sb.append(line + "\n");
                                }
                                instream.close();
                                result= sb.toString();
                        } catch (Exception e) {
                        } finally {
                                try { instream.close(); } catch (Exception e) {}
                        }
                                calendarView.result = result;
                }
        } catch (Exception e) { 
                             calendarView.result = "Exception";
        }
        
        return calendarView.result;
	}
	
    // marks the days that have matches
	protected void applyMatchResults(String result) {
		String eventOut = result;
        try {
                // Reply element i sets hasMatch[i], which is true only when its ans field is the
                // string true. A reply that is not a JSON array, such as START or Exception, fails
                // here and leaves hasMatch unchanged. An error partway through keeps the entries
                // already set.
                JSONArray jArray = new JSONArray(eventOut);
                int size = jArray.length();
                for(int i=0;i<size;i++) {
                       if (jArray.getJSONObject(i).getString("ans").equals("true"))
                       {
                    	   calendarView.hasMatch[i] = true;
                       }else{
                    	   calendarView.hasMatch[i] = false;
                       }
                }
        } catch (Exception e) {}
        
        // cancel loading Toast
		loadingToast.cancel();
	}
	
	
	@Override
	protected String doInBackground(JSONObject... params) {
		return postRequest(params);
	}

	@Override
	protected void onPostExecute(String result) {
		applyMatchResults(result);
	}

	@Override
	protected void onPreExecute() {
        // resets result
        calendarView.result = "START";
        
        Typeface typeface = Typeface.createFromAsset(calendarView.rootView.getContext().getAssets(), "BTRAFFIC.TTF");
        
        // show loading Toast
        TextView toastTextView = new TextView(calendarView.rootView.getContext());
        GlobalInfo.setTextAndFont(toastTextView, "   دریافت اطلاعات   ");
    	toastTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, MainActivity.act.getResources().getDimension(R.dimen.large_text_size));
    	toastTextView.setTypeface(typeface);
    	toastTextView.setTextColor(MainActivity.act.getResources().getColor(R.color.white));
    	toastTextView.setBackgroundColor(MainActivity.act.getResources().getColor(R.color.main_green));
        // A Toast with a custom text view shows the loading message, styled from
        // MainActivity.act's resources.
        loadingToast = new Toast(calendarView.rootView.getContext());
        loadingToast.setView(toastTextView);
        loadingToast.setDuration(Toast.LENGTH_LONG);
        loadingToast.show();
	}
}
