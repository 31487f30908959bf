/*
 * Checks a username and password with the server and, when the reply shows a successful login,
 * copies the account into the local user store: favourite teams, team ratings, profile fields and
 * a cached avatar. Only network or call errors lead to another attempt. Once a reply arrives, any
 * error while handling it is printed and the raw reply is still returned. The reply may then open
 * the profile form, send the hash over the match-result socket, or start the contact upload.
 */
package com.melvadex.topelevens.server;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.login.InfoFormActivity;
import com.melvadex.topelevens.login.LoginForm;
import com.melvadex.topelevens.util.ContactListHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.alexd.jsonrpc.JSONRPCClient;
import org.alexd.jsonrpc.JSONRPCParams;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class broadcast$CheckUserPass extends AsyncTask<String, Void, JSONArray> {
	protected JSONArray doInBackground(String... whatDidIdo) {
		return CheckUserPassServer("http://server.example/django/json/",whatDidIdo[0],whatDidIdo[1]);
	}

	/**
	 * Unlike the other tasks, running out of attempts here returns null without posting a failure
	 * notice or cancelling the task.
	 */
	protected JSONArray CheckUserPassServer(String URL, String u, String p) {
		JSONRPCClient client;
		int i = 0;
		broadcast.checkConnectivity();
		while (i++ <= 4) {
			try {
				client = JSONRPCClient.create(Uri.decode(URL).toString(), JSONRPCParams.Versions.VERSION_2);
				client.setConnectionTimeout(broadcast.getTimeoutLimit(i));
				client.setSoTimeout(broadcast.getTimeoutLimit(i));
				Log.e("checking", u);
				JSONArray result = client.callJSONArray("checkUserPass", u, p);
				
				try
				{
					
					// Status 0 or 2 returns the reply at once and leaves the local store
					// untouched; any other status goes on to the sync below.
					JSONObject main=result.getJSONObject(0);
					String email = main.getString("email");
					
					if(main.getInt("status") == 0 || main.getInt("status") == 2)
		            {
		            	return result;
		            }
					// The account is activated with the login form's saved username and password,
					// not u and p, when no credentials are stored or the stored e-mail differs
					// from the server's.
					if(MainActivity.mDbUser.getmailpass()==null)
					{
						MainActivity.mDbUser.activateUser(LoginForm.finalUsername,LoginForm.finalPassword);
					} else if(MainActivity.mDbUser.getmailpass()[0].equals(email) == false)
					{
						MainActivity.mDbUser.activateUser(LoginForm.finalUsername,LoginForm.finalPassword);	
					}
					
					
					//parse the other info
					JSONArray moreInfo=main.getJSONArray("info");
					JSONObject mainsub=moreInfo.getJSONObject(0);
					
					JSONArray arrStar=mainsub.getJSONArray("star");
	            	JSONArray arrFav=mainsub.getJSONArray("fav");
					
					// favorite
					MainActivity.mDbUser.emptyTeamLikes(email);
					for(int tt=0;tt<arrFav.length();tt++)
					{
						JSONObject oFav=arrFav.getJSONObject(tt);
						MainActivity.mDbUser.setTeamLike(email, oFav.getString("teamId"), oFav.getString("teamName"), oFav.getString("teamLogo"));
					}
					// star
					MainActivity.mDbUser.emptyTeamRates(email);
					for(int tt=0;tt<arrStar.length();tt++)
					{
						JSONObject oStar=arrStar.getJSONObject(tt);
						MainActivity.mDbUser.setTeamRate(email, oStar.getString("teamId"), oStar.getInt("star"));
					}
					
					mainsub=moreInfo.getJSONObject(0);
					JSONArray mainshit=mainsub.getJSONArray("info");
					JSONObject actualInfo=mainshit.getJSONObject(0);
					
					MainActivity.mDbUser.setName(actualInfo.getString("name"));
					MainActivity.mDbUser.setCity(actualInfo.getString("city"));
					MainActivity.mDbUser.setAge(actualInfo.getString("birthday"));
					MainActivity.mDbUser.setSex(actualInfo.getString("sex"));

					String filepath;
					File file;
					
					if(email.contains("@"))
					{
						// strip the '@' and the last '.' from the e-mail to build the file name
						String fileName = email.substring(0, email.lastIndexOf("@"))
								+ email.substring(email.lastIndexOf("@") + 1);
						fileName = fileName.substring(0, fileName.lastIndexOf("."))
								+ fileName.substring(fileName.lastIndexOf(".") + 1)
								+ ".png";
						filepath = broadcast.act.getCacheDir() + "/" + fileName;
						file = new File(filepath);
					}
					else
					{
						filepath = broadcast.act.getCacheDir() + "/" + email+".png";
						file = new File(filepath);
					}
					
					// The image is downloaded only when no file of that name exists yet, so a
					// cached avatar is never refreshed; an empty image URL skips the download.
					if(!file.exists())
					{
						if(!actualInfo.getString("image").equals(""))
						{
							URL url = new URL(actualInfo.getString("image"));
							HttpURLConnection conn = (HttpURLConnection) url
									.openConnection();
							try {
							conn.setDoInput(true);
							conn.connect();
							InputStream is = conn.getInputStream();
							try {
							Bitmap bmImg = BitmapFactory.decodeStream(is);

							FileOutputStream fos = new FileOutputStream(filepath);
							try {
							ByteArrayOutputStream baos = new ByteArrayOutputStream();
							// PNG is lossless, so Bitmap.compress ignores the quality value 90.
							bmImg.compress(Bitmap.CompressFormat.PNG, 90, baos);
							fos.write(baos.toByteArray());
							} finally {
								fos.close();
							}
							} finally {
								is.close();
							}
							} finally {
								conn.disconnect();
							}
						}
					}
					// On a first login where all four profile fields are empty, the info form is
					// opened so the user can fill them in.
					if(actualInfo.getString("name").equals("") 
							&& actualInfo.getString("city").equals("") 
							&& actualInfo.getString("birthday").equals("") 
							&& actualInfo.getString("sex").equals("")
							&& MainActivity.mDbUser.isFirstLogin())
					{
						MainActivity.act.startActivity( new Intent(MainActivity.act, InfoFormActivity.class));
					}
					
					// The hash is only sent when the match-result socket is already connected.
					if(MatchResultChecker.webSocketClient.isConnected())
					MatchResultChecker.sendHash();
					
					if(!MainActivity.mDbUser.isContactUploaded())
						ContactListHandler.init();
				}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
					// This is reached whether processing succeeded or threw, so the caller gets
					// the reply even when the local store was only partly updated.
					return result;
			} catch (Exception e) {
				Log.e("sam checkup",e.toString());
			}
		}
		return null;
	}
}
