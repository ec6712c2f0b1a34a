/*
 * Holds static app settings: which store the build targets, the ad unit ids and a review link, all
 * read straight from the class's static fields.
 */
package com.galnelor.recipies.classes;

public class StoreType {

	public static final String APP_NAME = "Recipe";

	public static boolean GOOGLE = true;
	
	public static boolean SAMSUNG = false;
	public static boolean AMAZON = false;

	public static boolean OTHERS = false;
	
	public static String admob_id_small = "ca-app-pub-0000000000000000/0000000000";
	public static String admob_id_large = "ca-app-pub-0000000000000000/0000000000";
	public  static String mInterstitialAdId = "ca-app-pub-0000000000000000/1111111111";
	
	public static String review_url = "";

	
	
	/**
	 * You have to insert here id,urls etc for publishing AMAZON app
	 */
	
	public StoreType() {
		// The ids are static, so building any StoreType with AMAZON true changes them for every
		// reader.
		if (AMAZON) {
			admob_id_small = "ca-app-pub-0000000000000000/0000000000";
			admob_id_large = "ca-app-pub-0000000000000000/0000000000";
		}
	}

	/**
	 * SAMSUNG is tested before AMAZON, so it wins if both are true. When neither is true the
	 * result is "GOOGLE", even if GOOGLE itself is false.
	 */
	public static String getTrueValue() {
		if (SAMSUNG)
			return "Samsung";
		if (AMAZON)
			return "Amazon";
		else
			return "GOOGLE";
	}
	
	
}
