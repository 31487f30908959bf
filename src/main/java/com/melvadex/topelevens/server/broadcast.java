/*
 * Keeps static state and helpers that all the server tasks share. checkConnectivity picks base and
 * maximum timeouts from the network type, getTimeoutLimit turns an attempt number into a smoothed
 * timeout kept in timeoutCache, and notifyServerFailure tells the main activity when a task gives
 * up. These fields are static, so every task reads and overwrites the same timeout values. act
 * must be set through setAct before a login check needs the cache directory. The class also offers
 * a raw JSON POST, a SHA-1 hex digest and calendar import.
 */
package com.melvadex.topelevens.server;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.calendar.SwipeCalendar;
import com.melvadex.topelevens.dialog.MyWaitingDialog;
import com.melvadex.topelevens.globalinfo.GlobalInfo;
import com.melvadex.topelevens.util.Connectivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

public class broadcast {
	static Context context;
	static int maxTimeout=10000;
	static int baseTimeout=2000;
	static int failTimeout=3000;
	/**
	 * A value of 0 means there is no smoothed value yet, so the next getTimeoutLimit call uses the
	 * raw formula.
	 */
	static int timeoutCache=0;
	/**
	 * act gives the cache directory for downloaded avatars and stays null until setAct is called.
	 */
	static Activity act=null;
	
	/**
	 * Writes each byte as two lowercase hex digits, high nibble first: the inner loop emits high,
	 * then copies low into high for its second pass, so 0x3F gives "3f".
	 */
	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for(byte b: bytes) {
			int low = (int)(b & 0x0f);
			int high = (int)((b >>> 4) & 0x0f);
			for(int i = 0; i < 2; i++) {
				if(high >= 0 && high <= 9) sb.append((char)(high + '0'));
				else sb.append((char)(high - 10 + 'a'));
				high = low;
			}
		}
		return sb.toString();
	}
	
	/**
	 * Only params[0] is sent, both as the UTF-8 body and as a "json" header. The reply is read as
	 * ISO-8859-1 lines, each followed by "\n". The result is "start" when the response has no
	 * entity and "Exception" on any failure.
	 */
	static String postJson(JSONObject[] params, String url) {
		String result = "start";
	    JSONObject json = params[0];
	    int timeoutConnection = 10000;


	    HttpParams httpParameters = new BasicHttpParams();
	    // Set the timeout in milliseconds until a connection is established.
	    // The default value is zero, that means the timeout is not used. 
	    // Set the default socket timeout (SO_TIMEOUT) 
	    // in milliseconds which is the timeout for waiting for data.
	    int timeoutSocket = 10000;
	    HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
	    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);



	    HttpClient httpClient = new DefaultHttpClient(httpParameters);
	    try
	    {
	        HttpPost httpPost = new HttpPost(url);
	        ByteArrayEntity se = new ByteArrayEntity(json.toString().getBytes("UTF8"));
	        httpPost.setEntity(se);
	        httpPost.setHeader("json", json.toString());
	        HttpResponse response = httpClient.execute(httpPost);
	        HttpEntity entity = response.getEntity();
	        if (entity != null) {
	            InputStream instream = entity.getContent();
	            result = "";

	            try {
	           BufferedReader reader = new BufferedReader(new InputStreamReader(instream, "iso-8859-1"), 8);
	            StringBuilder sb = new StringBuilder();
	            String line = null;
	                while ((line = reader.readLine()) != null) {
	                    sb.append(line + "\n");
	                }
	                instream.close();
	                result=sb.toString();
	            } catch (Exception e) {
	                e.printStackTrace();
	                result="Exception";
	            } finally {
	                instream.close();
	            }
	        }
	    }
	    catch(Exception e)
	    {
	       e.printStackTrace();
	       result="Exception";
	    }
	    finally
	    {
	       // Shutting down the connection manager frees the client's connections on every path,
	       // including after an exception.
	       httpClient.getConnectionManager().shutdown();
	    }
	    return result;
	}
	
	/**
	 * Posts an empty message to the main activity's server-failure handler.
	 */
	static void notifyServerFailure()
	{
			Message serverFailMsg=MainActivity.serverFailHandler.obtainMessage();
			 
			MainActivity.serverFailHandler.sendMessage(serverFailMsg);
	}
	
	static void checkConnectivity()
	{
		try
		{
		// With no main activity there is no context, so the timeouts are left as they were.
		context=MainActivity.act;
		if(context==null)
		{
			return;
		}
		try{
		// Wi-Fi gets short timeouts and mobile data much longer ones; with neither, the previous
		// values stay.
		if(Connectivity.isConnectedWifi(context)) {
			baseTimeout=2000;
			maxTimeout=10000;
		} 
		else if(Connectivity.isConnectedMobile(context))
		{
			baseTimeout=60000;
			maxTimeout=120000;
		}
		}
		catch(Exception ex)
		{
		ex.printStackTrace();
		// A failed network query returns here and skips the Wi-Fi-only and offline checks below.
		return;
		}
		if(!Connectivity.isConnectedWifi(context) && Connectivity.isConnectedMobile(context))
		{
			// On mobile data with get_wifi_sts() equal to 0, the timeouts drop to 1 ms and the
			// cache is cleared, so the coming attempts fail almost at once; the wifi-only handler
			// is then signalled.
			if(MainActivity.mDbUser.get_wifi_sts() == 0){
			baseTimeout=1;
			maxTimeout=1;
			timeoutCache=0;
			MyWaitingDialog.forceDismiss();
			Message WiFiOnlyMsg = MainActivity.wifiOnlyHandler.obtainMessage();
			MainActivity.wifiOnlyHandler.sendMessage(WiFiOnlyMsg);
		}
		}
		// When offline the timeouts also drop to 1 ms, but timeoutCache is kept, so the smoothing
		// still blends in the earlier value.
		if(!GlobalInfo.isConnected())
		{
			baseTimeout=1;
			maxTimeout=1;
			MyWaitingDialog.forceDismiss();
		}
		
		Log.e("check", "done");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
	}

	// Smooths the timeout: 30% new target, 70% previous value
	public static int getTimeoutLimit(int curTrials)
	{
		// With the Wi-Fi values 2000 and 10000 and an empty cache, attempt 1 yields 2000. Attempt
		// 2 then aims at 2000 + 10000/3 = 5333 and stores (int)(5333*0.3 + 2000*0.7) = 2999.
		if(timeoutCache==0){
		timeoutCache=baseTimeout + (int)(maxTimeout * ((float)(curTrials-1)/3));
		}
		else
		{
			int newT;
			// When the cache is not empty, a first attempt uses the cached value as its target
			// after cutting the cache by 10%, so the result is about 93% of the old value: 2999
			// becomes about 2789.
			if(curTrials==1)
			{
				newT=timeoutCache;
				timeoutCache=(int)(timeoutCache*0.9);
			}
			else
			{
				newT=baseTimeout + (int)(maxTimeout * ((float)(curTrials-1)/3));
			}
			timeoutCache=(int)(newT * 0.3f + timeoutCache*0.7f);

		}
		return timeoutCache;
	}

	/**
	 * Returns the SHA-1 of the string as 40 lowercase hex characters.
	 */
	public static String mregcode(String data) throws UnsupportedEncodingException, NoSuchAlgorithmException
	{
		MessageDigest sha = MessageDigest.getInstance("SHA-1");
		// ISO-8859-1 gives one byte per character, so data.length() covers every encoded byte;
		// characters outside that set become '?'.
		sha.update(data.getBytes("iso-8859-1"), 0, data.length());
		byte[] shaData = sha.digest();

		String res = toHex(shaData);

		return res;
	}
	
	public static void processCalendarJson(JSONArray result)
	{
		try {
			JSONObject main=result.getJSONObject(0);
			//check for changes in the server
			JSONArray longjsonArr=main.getJSONArray("alldays");
			// Old events are removed only when "alldays" has entries, so an empty list keeps the
			// stored calendar, yet the batch insert still runs on the whole object.
			if(longjsonArr.length()>0)
			{
				//delete old calendar
				MainActivity.mDbUser.removeAllEventsFromCalendar();
			}
			//insert new events
			MainActivity.mDbUser.calendarEventsAddBatch(main);					
			// The flag is set only when parsing and insertion succeed; an exception skips it.
			SwipeCalendar.calendarLoaded=true;
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * Stores the activity that the login check uses to find its cache directory.
	 */
	public static void setAct(Activity setterAct)
	{
		act=setterAct;
	}

}
