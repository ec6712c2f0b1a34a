/*
 * Gives every UI test a freshly started MainActivity and small helpers that drive it as a user
 * would. Before each test it clears the app's two cached singletons and resets two ConstantsValues
 * statics, then builds and sets up the activity and drains the main looper. Each helper that taps
 * or navigates drains the looper again afterwards, so posted work has run before the test asserts.
 */
package com.galnelor.recipies;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galnelor.recipies.classes.ConstantsValues;
import com.galnelor.recipies.classes.MySharedPref;
import com.galnelor.recipies.database.DataBaseHelper1;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Starts MainActivity as the launcher does, with the app's static state as a new process has it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected MainActivity activity;

	@Before
	public void newProcess() throws Exception {
		// Both classes cache their first instance in a private static field named instance;
		// clearing it by reflection makes the next getInstance build a new one, as after a process
		// restart.
		for (Class<?> singleton : new Class<?>[] { DataBaseHelper1.class, MySharedPref.class }) {
			Field instance = singleton.getDeclaredField("instance");
			instance.setAccessible(true);
			// The database helper is closed before it is dropped, so its connection is not left
			// open; DatabaseTest calls newProcess a second time to reopen the same database.
			if (instance.get(null) instanceof DataBaseHelper1) {
				((DataBaseHelper1) instance.get(null)).close();
			}
			instance.set(null, null);
		}
		ConstantsValues.IMAGE_SET = 0;
		ConstantsValues.HEADER = "Recipe";
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected String heading() {
		return ((TextView) activity.getSupportActionBar().getCustomView()
				.findViewById(R.id.txt_heading)).getText().toString();
	}

	protected ListView list(int id) {
		return (ListView) activity.findViewById(id);
	}

	/** Taps a row as the user does, through the row view that the list's adapter makes. */
	protected static void tapRow(ListView listView, int position) {
		// The row is built fresh from the adapter, so the tap does not depend on which rows the
		// ListView has laid out, and the click carries that same view and position.
		View row = listView.getAdapter().getView(position, null, listView);
		listView.performItemClick(row, position, position);
		idle();
	}

	protected void drawer(int position) {
		tapRow(list(R.id.drawer_list), position);
	}

	protected void back() {
		activity.onBackPressed();
		idle();
	}

	protected void click(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	protected String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
