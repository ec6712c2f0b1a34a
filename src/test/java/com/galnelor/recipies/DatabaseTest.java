/*
 * Checks the bundled recipe data and the writes DatabaseHandler makes. Results are read with raw
 * queries on DataBaseHelper1's database. count returns the first column of the first row, so it
 * serves for both row counts and single stored values.
 */
package com.galnelor.recipies;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galnelor.recipies.database.DataBaseHelper1;
import com.galnelor.recipies.database.DatabaseHandler;

import org.junit.Test;

public class DatabaseTest extends AppTest {

	private long count(String sql, String... args) {
		SQLiteDatabase db = DataBaseHelper1.getInstance(activity).getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, args);
		cursor.moveToFirst();
		long value = cursor.getLong(0);
		cursor.close();
		return value;
	}

	@Test
	public void recipesAreLoadedOnceAndStoredRowsOutliveARestart() throws Exception {
		// Finishing the activity and calling newProcess again drops the helper and reopens the
		// same database, so the script runs only on first creation: VEG still has its 56 bundled
		// rows, and the favourite inserted beforehand survives.
		DatabaseHandler.insert_favourites(activity, "Poha", R.drawable.veg_breakfast_1, "rice",
				"cook", "20 min", "VEG", "BREAKFAST");
		activity.finish();
		newProcess();
		assertEquals(56, count("select count(*) from VEG"));
		assertEquals(1, count("select count(*) from FAVOURITES where RECIPENAME = ?", "Poha"));
		// Category number 5 yields three rows of recipe name and time.
		Cursor snacks = DatabaseHandler.fetchRecipeNameTimeByCat(activity, 5);
		assertEquals(3, snacks.getCount());
		snacks.close();
	}

	@Test
	public void profileAndWeightTablesTakeTheirWrites() {
		// The stored profile must match numeric comparisons of age 30 and weight 55.5, although
		// both were passed as strings.
		DatabaseHandler.insert_profile(activity, "Asha", "30", "F", "160", "cm", "55.5", "Kg", "Light");
		assertEquals(1, count("select count(*) from profile where AGE = 30 and WEIGHT = 55.5"));

		SQLiteDatabase db = DataBaseHelper1.getInstance(activity).getWritableDatabase();
		// A weight row is inserted directly so that update_date has a row for that date to change.
		db.execSQL("insert into datewise_current_weight (date, weight, weight_unit) values (?, ?, ?)",
				new Object[] { "2026-12-17", 60, "Kg" });
		// Kg and Lbs updates change both the weight and the unit of that row; a Stone update
		// leaves it at 130.
		DatabaseHandler.update_date(activity, "2026-12-17", "58", "Kg");
		assertEquals(58, count("select weight from datewise_current_weight"));
		DatabaseHandler.update_date(activity, "2026-12-17", "130", "Lbs");
		assertEquals(130, count("select weight from datewise_current_weight where weight_unit = 'Lbs'"));
		DatabaseHandler.update_date(activity, "2026-12-17", "9", "Stone");
		assertEquals(130, count("select weight from datewise_current_weight"));

		// delete empties the named table.
		DatabaseHandler.delete(activity, "profile");
		assertEquals(0, count("select count(*) from profile"));
	}
}
