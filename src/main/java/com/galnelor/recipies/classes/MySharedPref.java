package com.galnelor.recipies.classes;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One store of string settings for the whole app, kept in its SharedPreferences.
 */
public class MySharedPref {

	private static final String PREF_NAME = "RecipePref";
	private static MySharedPref instance;
	private SharedPreferences pref;

	private MySharedPref(Context context) {
		pref = context.getApplicationContext().getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
	}

	public static synchronized MySharedPref getInstance(Context context) {
		if (instance == null) {
			instance = new MySharedPref(context);
		}
		return instance;
	}

	public void setString(String key, String value) {
		pref.edit().putString(key, value).commit();
	}

	/**
	 * Returns null when nothing was saved under this key.
	 */
	public String getString(String key) {
		return pref.getString(key, null);
	}
}
