/*
 * Checks what a fresh start shows: crash reporting set up by the application, the home screen with
 * its eight categories in order, and the drawer's four rows, each opening its own screen with its
 * own heading.
 */
package com.galnelor.recipies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.acra.ACRA;
import org.acra.ErrorReporter;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

	@Test
	public void startsHomeWithCrashReportingAndTheEightCategories() {
		// The application must be CrashInfo, and ACRA's ErrorReporter must already be the default
		// handler for uncaught exceptions. The configured mail target and the toast text resource
		// are checked as well.
		assertTrue(RuntimeEnvironment.getApplication() instanceof CrashInfo);
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ErrorReporter);
		assertEquals("crash.reports@mail.example", ACRA.getConfig().mailTo());
		assertEquals(R.string.hello_world, ACRA.getConfig().resToastText());

		assertEquals("Home", heading());
		ListView categories = list(R.id.listview_veg);
		String[] names = { "MAIN COURSE", "BREAKFAST", "DESSERT", "SALAD", "SNACKS", "TODDLER",
				"BEVERAGES", "PICKLES" };
		assertEquals(names.length, categories.getAdapter().getCount());
		for (int i = 0; i < names.length; i++) {
			// Each category row is built from the adapter and read through its text view, so the
			// order is checked without laying out the list.
			TextView name = (TextView) categories.getAdapter().getView(i, null, categories)
					.findViewById(R.id.txt_categories);
			assertEquals(names[i], name.getText().toString());
		}
	}

	@Test
	public void drawerRowsShowTheirScreensAndHeadings() {
		ListView drawer = list(R.id.drawer_list);
		String[] rows = { "Home", "Compose Recipe", "My Favourites", "My Recipes" };
		assertEquals(rows.length, drawer.getAdapter().getCount());
		for (int i = 0; i < rows.length; i++) {
			View row = drawer.getAdapter().getView(i, null, drawer);
			assertEquals(rows[i], ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
			// Every drawer row must carry a decoded icon bitmap as well as its label.
			assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.icon)).getDrawable()).getBitmap());
		}

		// Each drawer position swaps in its screen, recognised by a view only that screen has, and
		// sets the heading; position 0 comes last to confirm that Home is restored.
		drawer(1);
		assertEquals("Compose Recipe", heading());
		assertNotNull(activity.findViewById(R.id.btn_publish));
		drawer(2);
		assertEquals("My Favourites", heading());
		assertNotNull(activity.findViewById(R.id.listview_favourites));
		drawer(3);
		assertEquals("My Recipes", heading());
		assertNotNull(activity.findViewById(R.id.listview_myrecipe));
		drawer(0);
		assertEquals("Home", heading());
		assertNotNull(activity.findViewById(R.id.listview_veg));
	}
}
