package com.melvadex.topelevens.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.Log;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.server.broadcast$uploadContacts;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Uploads the phone's address book once after login (RPC "contact"). Called from the login check
 * on a background thread. The contacts go as one string: a JSON array of
 * {"name": ..., "phones": [...]}. Nothing is sent when READ_CONTACTS is not granted.
 */
public class ContactListHandler {

	static class ContactUploader extends broadcast$uploadContacts {
	}

	public static void init() {
		JSONArray contacts = new JSONArray();
		Cursor cursor = null;
		try {
			ContentResolver resolver = MainActivity.act.getContentResolver();
			cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[] { ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
							ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
							ContactsContract.CommonDataKinds.Phone.NUMBER },
					null, null, null);
			if (cursor == null)
				return;
			Map<String, JSONObject> byContact = new LinkedHashMap<String, JSONObject>();
			while (cursor.moveToNext()) {
				String id = cursor.getString(0);
				JSONObject contact = byContact.get(id);
				if (contact == null) {
					contact = new JSONObject();
					contact.put("name", cursor.getString(1) == null ? "" : cursor.getString(1));
					contact.put("phones", new JSONArray());
					byContact.put(id, contact);
				}
				if (cursor.getString(2) != null)
					contact.getJSONArray("phones").put(cursor.getString(2));
			}
			for (JSONObject contact : byContact.values())
				contacts.put(contact);
		} catch (SecurityException e) {
			Log.e("contacts", "READ_CONTACTS not granted");
			return;
		} catch (Exception e) {
			Log.e("contacts", e.toString());
			return;
		} finally {
			if (cursor != null)
				cursor.close();
		}
		ParallelAsyncTask.setPoolExecutor(new ContactUploader(), contacts.toString());
	}
}
