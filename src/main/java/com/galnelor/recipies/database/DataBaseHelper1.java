package com.galnelor.recipies.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The one helper of the app's database. Its tables and the bundled recipe rows come from
 * assets/recipes.sql, one statement a line, run once when the database file is first made.
 */
public class DataBaseHelper1 extends SQLiteOpenHelper {

	private static final String DB_NAME = "recipes.db";
	private static final String DB_SCRIPT = "recipes.sql";
	private static DataBaseHelper1 instance;
	private Context context;

	private DataBaseHelper1(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	public static synchronized DataBaseHelper1 getInstance(Context context) {
		if (instance == null) {
			instance = new DataBaseHelper1(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Makes the database from the script unless its file is already there.
	 */
	public void createDataBase() throws IOException {
		if (context.getDatabasePath(DB_NAME).exists()) {
			return;
		}
		BufferedReader reader = new BufferedReader(new InputStreamReader(context
				.getAssets().open(DB_SCRIPT), "UTF-8"));
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() > 0 && !line.startsWith("--")) {
					db.execSQL(line);
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			reader.close();
		}
	}

	public void openDataBase() {
		getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
