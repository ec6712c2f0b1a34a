/*
 * Sends the user to this app's listing in an app store, choosing the URI scheme from the value
 * that StoreType reports.
 */
package com.galnelor.recipies.classes;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ReviewHandler {

	/**
	 * Opens this app's page in the store that StoreType names.
	 */
	public static void startReview(Activity activity) {
		String packageName = activity.getPackageName();
		String store = StoreType.getTrueValue();
		String url;
		if (store.equals("Samsung")) {
			url = "samsungapps://ProductDetail/" + packageName;
		} else if (store.equals("Amazon")) {
			url = "amzn://apps/android?p=" + packageName;
		} else {
			url = "market://details?id=" + packageName;
		}
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
