package com.galnelor.recipies.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The one helper of the app's database. Its tables and the bundled recipe rows come from
 * assets/recipes.sql, one statement a line, run once when the database is first made.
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
	 * Opens the database; the first time, onCreate fills it from the script.
	 */
	public void createDataBase() throws IOException {
		getWritableDatabase();
	}

	public void openDataBase() {
		getWritableDatabase();
	}

	/**
	 * Runs inside the helper's own transaction: a script that fails leaves no version behind,
	 * so the next start runs it again.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context
					.getAssets().open(DB_SCRIPT), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() > 0 && !line.startsWith("--")) {
					db.execSQL(line);
				}
			}
			reader.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
