package com.melvadex.topelevens.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serves a prebuilt SQLite file from assets named BZAR.TTF. It is copied again whenever the stored
 * dbversion differs from the app's versionCode.
 */
public class DBHelper extends SQLiteOpenHelper {

	private static String TAG = "DataBaseHelper";

	private static String databasePath = "";
	private static String databaseName = "BZAR.TTF";

	private final Context context;
	private SQLiteDatabase database;

	public DBHelper(Context context) {
		// Version 1 with empty onCreate and onUpgrade: the schema comes from the copied asset, not
		// from this helper.
		super(context, databaseName, null, 1);
		// Must match the folder where SQLiteOpenHelper keeps the file, since the copy writes there
		// directly.
		DBHelper.databasePath = context.getDatabasePath(databaseName).getParent()
				+ "/";
		this.context = context;

	}

	@Override
	public void	onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db,int oldVersion, int
			newVersion){

	}

	/**
	 *
	 * Checks whether the database file exists and its stored version matches
	 * the application's version code, to avoid re-copying the file each time
	 * the application is opened.
	 *
	 * @return true if it exists and is up to date, false otherwise
	 *
	 */
	private boolean isDatabaseUpToDate() {
		boolean upToDate = false;
		File file = new File(databasePath + databaseName);
		if (file.exists()) {
			int databaseVersion = 0;
			SQLiteDatabase checkDB = null;
			try {
				checkDB = getReadableDatabase();
				// Reads only the first settings row. An empty table counts as version 0, which
				// forces a copy unless versionCode is also 0.
				String sql = "SELECT dbversion,shortcut FROm settings  where 1=1";
				Cursor myResult = checkDB.rawQuery(sql, null);
				if (myResult.moveToFirst()) {
					databaseVersion = myResult.getInt(0);
				} else {
					databaseVersion = 0;
				}
				myResult.close();
				PackageInfo pinfo = null;
				try {
					pinfo = context.getPackageManager().getPackageInfo(
							context.getPackageName(), 0);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				if (databaseVersion == pinfo.versionCode) {
					upToDate = true;
				}
			} catch (Exception e) {

				// Any failure here leaves upToDate false, so the file is copied again.
				e.printStackTrace();
			}
			if (checkDB != null) {
				checkDB.close();
			}

		}
		return upToDate;
	}

	/**
	 *
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring byte stream.
	 *
	 * */
	private void copyDataBaseFromAssets() throws IOException {

		InputStream myInput = context.getAssets().open(DBHelper.databaseName);
		String outFileName = DBHelper.databasePath + DBHelper.databaseName;
		File existingDb = new File(outFileName);
		if (existingDb.exists()) {
			// The old file is removed first so the asset replaces it entirely.
			existingDb.delete();
		}
		OutputStream myOutput = new FileOutputStream(outFileName);
		byte[] buffer = new byte[1024];
		int length;
		// Copies in 1024-byte chunks until read returns -1 at end of stream.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	/**
	 *
	 * Creates an empty database on the system and rewrites it with your own
	 * database.
	 *
	 * */
	public void createDataBase() {

		boolean dbExist = isDatabaseUpToDate();

		if (!dbExist) {
			// By calling this method and empty database will be created into
			// the default system path
			// of your application so we are gonna be able to overwrite that
			// database with our database.
			this.getReadableDatabase();
			// The helper's own handle is closed before the file under it is replaced.
			this.close();
			try {
				copyDataBaseFromAssets();
			} catch (IOException e) {
				// A copy failure is fatal: an Error is thrown instead of continuing with a partly
				// written file.
				throw new Error("ErrorCopyingDataBase");
			}

			// Stamps settings.dbversion with the current versionCode so the next start skips the
			// copy. If the update fails, the copy runs again next time.
			SQLiteDatabase checkDB = this.getReadableDatabase();
			try {
				ContentValues newValues = new ContentValues();
				PackageInfo pinfo = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0);
				newValues.put("dbversion", pinfo.versionCode);
				String where = "1=1";
				checkDB.update("settings", newValues, where, null);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (checkDB != null) {
				checkDB.close();
			}

		}

	}

	/**
	 *
	 * This is your main database access point. It will open the database.
	 *
	 * */
	public boolean openDataBase() {

		String myPath = DBHelper.databasePath + DBHelper.databaseName;
		// CREATE_IF_NECESSARY opens an empty new database when no file exists, so createDataBase
		// must run first.
		this.database = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.CREATE_IF_NECESSARY);

		return this.database != null;
	}

	@Override
	public synchronized void close() {

		// Closes the handle from openDataBase as well as the helper's own.
		if (this.database != null) {
			this.database.close();
		}

		super.close();
	}

}
