/*
 * Static and instance helpers that run SQL on the recipe database through
 * DataBaseHelper1.getInstance. Fetch methods build a query string, keep it in the shared static
 * field and return the open Cursor, which the caller then owns. Insert, update and delete methods
 * fill ContentValues or run execSQL on a writable database. Most of them then close it. Table
 * names are joined into the SQL text, while the name and title filters are bound as arguments.
 */
package com.galnelor.recipies.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

public class DatabaseHandler {
	/**
	 * Each fetch method overwrites this field. It holds only the most recent query text.
	 */
	private static String query;

	/**
	 * An IOException from createDataBase is only printed, so the caller is not told the copy or
	 * creation failed.
	 */
	public static void creatdatabase(Context cntx) {
		DataBaseHelper1 dataBaseHelper1 = DataBaseHelper1.getInstance(cntx);
		try {
			dataBaseHelper1.createDataBase();
		} catch (IOException e) {

			e.printStackTrace();
		}

	}

	public static void openDatabase(Context context) {
		DataBaseHelper1 dataBaseHelper1 = DataBaseHelper1.getInstance(context);
		dataBaseHelper1.openDataBase();

	}

	public static void closeDatabase(Context context) {

		DataBaseHelper1 dataBaseHelper1 = DataBaseHelper1.getInstance(context);
		dataBaseHelper1.close();
	}

	/**
	 * selectedRecipeTime only takes part in the null test and never filters. With a null name and
	 * a non-null time, String.valueOf turns the name into the text "null", so only rows whose NAME
	 * is "null" match. Both nulls return every row.
	 */
	public static Cursor fetchRecipeNameTime(Context context, String tablename,
			String selectedRecipeName, String selectedRecipeTime) {

		DataBaseHelper1 dataBaseHelper1 = DataBaseHelper1.getInstance(context);
		SQLiteDatabase db = dataBaseHelper1.getReadableDatabase();
		String[] args = null;
		if(selectedRecipeName==null&&selectedRecipeTime==null)
		{
			// The table name goes inside single quotes, so the caller must pass a bare table name
			// with no quote characters in it.
			query = "select SNO,NAME,TIME,INGREDIENTS,METHODS,DESCRIPTION from '"
					+ tablename + "'";
		}
		else{
		query = "select SNO,NAME,TIME,INGREDIENTS,METHODS,DESCRIPTION from '"
				+ tablename + "' where NAME=?";
		args = new String[] { String.valueOf(selectedRecipeName) };
		
		}
		return db.rawQuery(query, args);
	}
	
	/**
	 * Returns every row of the given table with the favourites columns. The caller closes the
	 * Cursor.
	 */
	public static Cursor fetchRecipeImageId(Context context, String tablename){
		DataBaseHelper1 dataBaseHelper1 = DataBaseHelper1.getInstance(context);
		SQLiteDatabase db = dataBaseHelper1.getReadableDatabase();
		query = "select SNO,IMAGEID,RECIPENAME,RECIPEINGREDIENTS,RECIPEDIRECTION,RECIPETIME,RECIPECATEGORY,RECIPECATEGORYNAME from '"
					+ tablename + "'";
		return db.rawQuery(query, null);
		
	}

	/**
	 * Works like fetchRecipeNameTime but reads the composed-recipe columns and filters on TITLE.
	 * The time argument again only takes part in the null test.
	 */
	public static Cursor fetchMyRecipe(Context context, String tablename,
			String selectedRecipeName, String selectedRecipeTime) {
		DataBaseHelper1 dataBaseHelper1 = DataBaseHelper1.getInstance(context);
		SQLiteDatabase db = dataBaseHelper1.getReadableDatabase();
		String[] args = null;
		if(selectedRecipeName==null&&selectedRecipeTime==null)
		{
			query = "select IMAGE,TITLE,TIME,TYPE,CATEGORY,INGREDIENTS,DIRECTION from '"
					+ tablename + "'";
			
		}
		else{
			query = "select IMAGE,TITLE,TIME,TYPE,CATEGORY,INGREDIENTS,DIRECTION from '"
				+ tablename + "' where TITLE=?";
			args = new String[] { String.valueOf(selectedRecipeName) };

		}
		return db.rawQuery(query, args);
	}

	/**
	 * image_bytes must not be null, because the log call dereferences it before anything is
	 * written. The return value of insert (-1 on failure) is ignored.
	 */
	public static void insertComposedRecipe(Context context, String title,
			String type, String category, String ingredients,
			String direction, byte[] image_bytes,String preparationTime) {
		Log.e("insertComposedRecipe","image_bytes= "+image_bytes.toString());

		SQLiteDatabase db1 = DataBaseHelper1.getInstance(context)
				.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put("TITLE", title);
		values.put("TYPE", type);
		values.put("CATEGORY", category);
		values.put("INGREDIENTS", ingredients);
		values.put("DIRECTION", direction);
		values.put("IMAGE", image_bytes);
		values.put("TIME", preparationTime);
	
		db1.insert("COMPOSE_RECIPE", null, values);
		db1.close();

	}
	
	/**
	 * Each string is prefixed with "", so a null argument is stored as the text "null" rather than
	 * SQL NULL.
	 */
	public static void insert_favourites(Context context,String RecipeName, int ImageId, String RecipeIngredients,
			String RecipeDirection, String selectedRecipeTime, String selectedCategory, String selectedCategoryName){
		Log.e("insert_favourites","IMAGEID= "+ImageId);
						
						SQLiteDatabase db1 = DataBaseHelper1.getInstance(context).getWritableDatabase();
						ContentValues values = new ContentValues();
						values.put("IMAGEID", ImageId);
						values.put("RECIPENAME", ""+RecipeName);
						values.put("RECIPEINGREDIENTS", ""+RecipeIngredients);
						values.put("RECIPEDIRECTION", ""+RecipeDirection);
						values.put("RECIPETIME", ""+selectedRecipeTime);
						values.put("RECIPECATEGORY", ""+selectedCategory);
						values.put("RECIPECATEGORYNAME", ""+selectedCategoryName);
						db1.insert("FAVOURITES", null, values);
						db1.close();
				}
	
	/**
	 * A non-numeric age, height or weight throws NumberFormatException from parseInt or
	 * parseFloat, and then no profile row is inserted.
	 */
	public static void insert_profile(Context context, String name,
			String age, String gender, String height, String height_unit,
			String weight, String weight_unit, String activitylevels) {

		SQLiteDatabase db1 = DataBaseHelper1.getInstance(context)
				.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put("NAME", name);
		values.put("AGE", Integer.parseInt(age));
		values.put("GENDER", gender);
		values.put("HEIGHT_UNIT", height_unit);
		values.put("HEIGHT", Float.parseFloat(height));
		values.put("WEIGHT_UNIT", weight_unit);
		values.put("WEIGHT", Float.parseFloat(weight));
		values.put("ACTIVITY_LEVEL", activitylevels);
		db1.insert("profile", null, values);
		db1.close();

	}
	
	/**
	 * Removes every row but keeps the table itself.
	 */
	public static void delete(Context context,String tablename){
			SQLiteDatabase db = DataBaseHelper1.getInstance(context).getWritableDatabase();
			db.execSQL("delete from '"+tablename+"'");
			db.close();
		}
	/**
	 * The weight is parsed before the unit is checked, so a bad number throws even for an unknown
	 * unit. Only the exact, case-sensitive units "Kg" and "Lbs" lead to an update. Both run the
	 * same update on the row whose date equals today_date. Any other unit writes nothing.
	 */
	public static void update_date(Context context,String today_date,String weight,String weight_unit){
		SQLiteDatabase db = DataBaseHelper1.getInstance(context).getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("weight", Float.parseFloat(weight));
		values.put("weight_unit", weight_unit);
		if (weight_unit.equals("Kg")) {
			String whereClause = "date = ?";
			db.update("datewise_current_weight", values, whereClause, new String[] { String.valueOf(today_date) });
		} else if (weight_unit.equals("Lbs")) {
			String whereClause = "date = ?";
			db.update("datewise_current_weight", values, whereClause, new String[] { String.valueOf(today_date) });
		}

		db.close();
	}
	
	
	/**
	 * Always reads the VEG table. For tableid_no 3 the query ends in where tableid="3", with the
	 * number written as quoted text.
	 */
	public static Cursor fetchRecipeNameTimeByCat(Context context,
			int tableid_no) {

		DataBaseHelper1 dataBaseHelper1 = DataBaseHelper1
				.getInstance(context);

		SQLiteDatabase db;

		db = dataBaseHelper1.getReadableDatabase();
		String tablename="VEG";

		query = "select id,recipe_name,time,ingredients,method,isveg,imagename from "
				+ tablename + " where tableid=\"" + tableid_no + "\"";

		return db.rawQuery(query, null);

	}

	/**
	 * Unlike most helpers here this is an instance method, so callers need a DatabaseHandler
	 * object. Matching on recipe_name is exact and bound as an argument.
	 */
	public Cursor fetchRecipeByName(Context context, String recipeName) {
		DataBaseHelper1 dataBaseHelper1 = DataBaseHelper1
				.getInstance(context);

		SQLiteDatabase db;

		db = dataBaseHelper1.getReadableDatabase();
		String tablename="VEG";

		query = "select id,recipe_name,time,ingredients,method,isveg,imagename from "
				+ tablename + " where recipe_name=?";

		return db.rawQuery(query, new String[] { String.valueOf(recipeName) });

	}
	
	/**
	 * Collects IMAGEID from every FAVOURITES row in cursor order. An empty table makes moveToFirst
	 * false and yields an empty list. The cursor is closed but the database is left open.
	 */
	public ArrayList<Integer> getAllimageId(Context context) {
	
		ArrayList<Integer> image_ids = new ArrayList<Integer>();
		
		String selectQuery = "SELECT  * FROM FAVOURITES";

		SQLiteDatabase db = DataBaseHelper1.getInstance(context)
				.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);

		if (c.moveToFirst()) {
			do {
				int x = c.getInt((c.getColumnIndex("IMAGEID")));
				image_ids.add(x);

			} while (c.moveToNext());
		}
		c.close();
		return image_ids;
	}
	
	/**
	 * Deletes every favourite with that exact name, so duplicate entries all go at once. The
	 * database is not closed here.
	 */
	public void deletefavourite(Context context, String recipeName) {

		SQLiteDatabase db = DataBaseHelper1.getInstance(context)
				.getWritableDatabase();
		String selectquery= "DELETE FROM FAVOURITES WHERE RECIPENAME = ?";
		db.execSQL(selectquery, new Object[] { String.valueOf(recipeName) });
		Log.e("query",selectquery);
		
	}
}
