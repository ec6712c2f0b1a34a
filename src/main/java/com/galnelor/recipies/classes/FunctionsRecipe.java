/*
 * Shows a message to the user in an alert that has a single OK button.
 */
package com.galnelor.recipies.classes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class FunctionsRecipe {

	/**
	 * Shows the message in an alert whose OK button closes it.
	 */
	public static void ShowAlert(Context context, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		// The listener only dismisses the dialog, so the caller gets no answer back and cannot
		// tell when the alert was closed.
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}
}
