/*
 * Process-wide static helpers: init stores an activity and loads the tahoma typeface, and most
 * other methods read that stored activity for device ids, cache paths or sharing. Identity hashing
 * frames a device id, the device name and optionally a hash of the user's mail pair, then stores
 * the SHA-1 hex of that string on the user. The text helpers reshape Persian strings before
 * display and apply the bundled typeface only on old SDK levels. Other methods post online or
 * offline messages to MainActivity handlers and build share intents, copying an image to external
 * storage first when one is given.
 */
package com.melvadex.topelevens.globalinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.database.DBUser;
import com.melvadex.topelevens.server.MatchResultChecker;
import com.melvadex.topelevens.util.Connectivity;
import com.melvadex.topelevens.util.PersianReshape;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

public class GlobalInfo {
	public static final int minInvest = 200;
	public static Typeface tf;
	static Activity activity;
	public static String versionString = "first";

	public static int fontProblemLimit = 11;
	public static int webViewLimit = 11;

	public static int commentLimit = 10;
	public static int commentLengthLimit = 500;
	public static int fontLarge = 45;
	public static int fontNormal = 35;
	public static int fontSmall = 28;
	public static int activityLogPostsLimit = 10;
	/**
	 * Page size of the invest history; MyInvests keeps its load-more footer only when a page
	 * returns exactly this many rows.
	 */
	public static int investsLogLimit = 10;
	public static int exteremeFansLimit = 10;
	public static int conversationListLimit = 20;

	private static String capitalizeFirst(String s) {
		if (s == null || s.length() == 0) {
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first)) {
			return s;
		} else {
			return Character.toUpperCase(first) + s.substring(1);
		}

	}

	/**
	 * Writes two lowercase hex digits per byte, high nibble first: the inner loop prints d1 and
	 * then swaps it with d2, so the second pass prints the low nibble. Example: byte 0xA5 gives
	 * d1=10 and d2=5, so 'a' then '5'. The unsigned shift plus the mask keeps negative bytes
	 * correct.
	 */
	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			int d1 = (b >>> 4) & 0xF;
			int d2 = (b) & 0xF;
			for (int q = 0; q < 2; q++) {
				char v;
				if (d1 >= 0 && d1 <= 9)
					v = (char) (d1 + '0');
				else
					v = (char) (d1 - 10 + 'a');
				sb.append(v);
				int temp = d1;
				d1 = d2;
				d2 = temp;
			}
		}
		return sb.toString();
	}

	/**
	 * Hash input is "+++" + device id + device name + mail-pair hash (added only when getmailpass
	 * is non-null) + "---". A hashing exception is printed and leaves the user's hash unchanged.
	 * init must run first, since getid reads the stored activity.
	 */
	public static void generateHash(DBUser user) {

		String id;
		if (user.getmailpass() != null) {
			id = "+++" + GlobalInfo.getid() + GlobalInfo.getDeviceName()
					+ getDeviceUPtHash(user) + "---";
		} else {
			id = "+++" + GlobalInfo.getid() + GlobalInfo.getDeviceName()
					+ "---";
		}
		try {
			String ret = GlobalInfo.mregcode(id);
			user.setHash(ret);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		// Avoids repeating the maker: maker "vendor" with model "vendor Z1" gives "Vendor Z1", and
		// model "Z1" also gives "Vendor Z1".
		if (model.startsWith(manufacturer)) {
			return capitalizeFirst(model);
		} else {
			return capitalizeFirst(manufacturer) + " " + model;
		}
	}

	/**
	 * Returns an empty string when there is no mail pair or hashing fails.
	 */
	public static String getDeviceUPtHash(DBUser user) {
		String ret = "";
		String[] email = user.getmailpass();
		if (email != null) {
			String id = "+++" + email[0] + email[1] + "---";
			try {
				String idHash = GlobalInfo.mregcode(id);
				ret = idHash;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	public static String getHash(DBUser user) {
		return user.getHash();
	}

	public static void getName() {

	}

	public static String getUserImagePath() {
		String ret = null;
		if (MainActivity.mDbUser.getmailpass()!=null) {
			{
				String name = MainActivity.mDbUser.getmailpass()[0];
				if (name.contains("@")) {
					name = name.substring(0, name.lastIndexOf("@"))
							+ name.substring(name.lastIndexOf("@") + 1);
					name = name.substring(0, name.lastIndexOf("."))
							+ name.substring(name.lastIndexOf(".") + 1);
					ret = activity.getCacheDir() + "/" + name + ".png";

				} else {

					ret = activity.getCacheDir() + "/" + name + ".png";

				}
			}
		}
		return ret;
	}

	/**
	 * Picks the user by whether init has run: with a stored activity it reads MainActivity's user,
	 * otherwise the user held by MatchResultChecker. Either user needs a non-null mail pair.
	 */
	public static String getUsername() {
		String mail = null;
		if (activity != null) {
			mail = MainActivity.mDbUser.getmailpass()[0];
		} else {
			mail = MatchResultChecker.mDbUser.getmailpass()[0];
		}
		return mail;

	}

	/**
	 * Returns the first non-empty source in priority order: telephony device id, then the Wi-Fi
	 * MAC with colons removed, then ANDROID_ID, or an empty string if none. Each lookup's
	 * exception is swallowed, so a missing service, a missing permission or an unset activity just
	 * leaves that slot empty.
	 */
	public static String getid() {
		String[] ids = new String[] { "", "", "" };
		try {
			TelephonyManager tManager = (TelephonyManager) activity
					.getSystemService(Context.TELEPHONY_SERVICE);
			ids[0] = tManager.getDeviceId();
			if (ids[0] == null) {
				ids[0] = "";
			}
		} catch (Exception e) {
		}

		try {
			WifiManager wifiManager = (WifiManager) activity
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wInfo = wifiManager.getConnectionInfo();
			ids[1] = wInfo.getMacAddress();
			if (ids[1] == null) {
				ids[1] = "";
			}
			ids[1] = ids[1].replace(":", "");
		} catch (Exception e) {
		}

		try {
			ids[2] = Secure.getString(activity.getContentResolver(),
					Secure.ANDROID_ID);
			if (ids[2] == null) {
				ids[2] = "";
			}
		} catch (Exception e) {
		}

		if (ids[0].length() > 0) {
			return ids[0];
		} else if (ids[1].length() > 0) {
			return ids[1];
		} else if (ids[2].length() > 0) {
			return ids[2];
		} else {

			return "";
		}
	}

	public static void init(Activity activity2) {
		activity = activity2;
		tf = Typeface.createFromAsset(GlobalInfo.activity.getAssets(),
				"tahoma.ttf");
	}

	/**
	 * Posts an empty message to the offline handler when neither Wi-Fi nor mobile is connected;
	 * otherwise it posts to the online handler and clears offlineAlert.
	 */
	public static boolean isConnected() {
		if (!(Connectivity.isConnectedWifi(MainActivity.act) || Connectivity
				.isConnectedMobile(MainActivity.act))) {
			Message msg = MainActivity.offlineModeHandler.obtainMessage();
			MainActivity.offlineModeHandler.sendMessage(msg);
			return false;
		} else {
			Message msg = MainActivity.onlineModeHandler.obtainMessage();
			MainActivity.onlineModeHandler.sendMessage(msg);
			MainActivity.offlineAlert = false;
			return true;
		}

	}

	/**
	 * Returns 40 hex characters. Passing the char count as the byte count holds because ISO-8859-1
	 * writes each char as one byte.
	 */
	public static String mregcode(String id)
			throws UnsupportedEncodingException, NoSuchAlgorithmException {
		int length = id.length();

		MessageDigest digester = MessageDigest.getInstance("SHA-1");
		digester.update(id.getBytes("iso-8859-1"), 0, length);
		byte[] sha1hash = digester.digest();
		return toHex(sha1hash);
	}

	/**
	 * All three overloads depend on init having set tf; before that they apply a null typeface on
	 * old SDKs.
	 */
	public static void setTextAndFont(Button button, String text) {
		button.setText(PersianReshape.reshape(text));
		if (android.os.Build.VERSION.SDK_INT < fontProblemLimit) {
			button.setTypeface(tf);
		}
	}

	public static void setTextAndFont(EditText button, String text) {
		button.setText(PersianReshape.reshape(text));
		if (android.os.Build.VERSION.SDK_INT < fontProblemLimit) {
			button.setTypeface(tf);
		}
	}

	public static void setTextAndFont(TextView button, String text) {
		button.setText(PersianReshape.reshape(text));
		if (android.os.Build.VERSION.SDK_INT < fontProblemLimit) {
			button.setTypeface(tf);
		}
	}

	/**
	 * When imgaddress names a file in app-private storage, its bytes are copied to
	 * yaazdah/shareimg.jpg on external storage, overwriting the previous copy. The type then
	 * switches to image/jpeg and that file's URI is attached. A failure during the copy is printed
	 * and the share goes ahead as text only.
	 */
	public static void sharewithimage(Activity activity, String subject,
			String text, String imgaddress) {
		Intent shareintent = new Intent(Intent.ACTION_SEND);
		shareintent.setType("text/plain");
		shareintent.putExtra(Intent.EXTRA_SUBJECT, subject);
		shareintent.putExtra(Intent.EXTRA_TEXT, text);
		shareintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		if (imgaddress != null) {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			try {
				InputStream in = activity.openFileInput(imgaddress);
				try {
					int len = 0;
					int bufsize = 1024;
					byte[] buf = new byte[bufsize];

					while ((len = in.read(buf, 0, bufsize)) >= 0) {
						b.write(buf, 0, len);
					}
				} finally {
					in.close();
				}
				byte[] filedata = b.toByteArray();
				String address = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/yaazdah";
				File path = new File(address);
				path.mkdirs();
				File file = new File(path, "shareimg.jpg");
				FileOutputStream out = new FileOutputStream(file);
				try {
					out.write(filedata);
				} finally {
					out.close();
				}
				shareintent.setType("image/jpeg");
				shareintent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(
						address + "/shareimg.jpg")));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		activity.startActivity(Intent.createChooser(shareintent, "share"));

	}

	/** Share targets listed by NewsDetail; the index is "which" in share(). */
	public static CharSequence[] shareItems = { "اشتراک عنوان خبر", "اشتراک متن کامل خبر" };

	/** Shares a news item by ACTION_SEND: which 0 sends the title, 1 the title and text; the source follows. */
	public static void share(String content, String title, String source, int which) {
		// Example: with which 1 the text is the title, a blank line and the content as plain text,
		// then a newline and the source.
		String text = title;
		if (which == 1) {
			text = text + "\n\n" + android.text.Html.fromHtml(content).toString();
		}
		sharewithimage(activity, title, text + "\n" + source, null);
	}

	public boolean isMidnight() {
		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		// Hours 0 through 8 inclusive match, so this is true from 00:00 to 08:59 local time.
		if (hour >= 0 && hour <= 8) {
			return true;
		}
		return false;

	}
}
