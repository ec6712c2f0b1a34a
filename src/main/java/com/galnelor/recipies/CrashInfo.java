/*
 * Application subclass that starts ACRA in onCreate, so uncaught crashes after that point get
 * reported; the annotation asks for emailed reports and a toast showing the R.string.hello_world
 * text.
 */
package com.galnelor.recipies;

import android.app.Application;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formKey = "",
		mailTo = "crash.reports@mail.example",
		mode = ReportingInteractionMode.TOAST,
        resToastText = R.string.hello_world)
public class CrashInfo extends Application {
	public void onCreate() {
		super.onCreate();
		// Sets up crash reporting for the whole application
		ACRA.init(this);
	}

}
