/*
 * Checks the recipe page's share, review and favourite buttons, and the My Favourites screen with
 * its delete confirmation on each row. Recipes are opened from the home screen's main-course
 * category by position. Favourites are read back through the list's adapter, and alerts and
 * dialogs are taken from Robolectric's record of the latest one shown.
 */
package com.galnelor.recipies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class FavouritesTest extends AppTest {

	/**
	 * Goes home through the drawer first so this works from any screen, then opens MAIN COURSE and
	 * the recipe at that position.
	 */
	private void openMainCourse(int position) {
		drawer(0);
		tapRow(list(R.id.listview_veg), 0);
		tapRow(list(R.id.listview_recipes), position);
	}

	private String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * The favourite button's state is read from the drawable resource its background was made
	 * from.
	 */
	private int favouriteBackground() {
		return shadowOf(activity.findViewById(R.id.btn_favourite).getBackground()).getCreatedFromResId();
	}

	private View favouriteRow(int position) {
		ListView favourites = list(R.id.listview_favourites);
		return favourites.getAdapter().getView(position, null, favourites);
	}

	/**
	 * Taps the row's delete icon, then answers the confirmation dialog with the given button id,
	 * btn_yes or btn_no.
	 */
	private void answerDelete(int position, int answer) {
		favouriteRow(position).findViewById(R.id.delete).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(answer).performClick();
		idle();
	}

	@Test
	public void shareAndReviewLeaveTheApp() {
		openMainCourse(1);
		// Share wraps an ACTION_SEND in a chooser; for the second main course, Dal Tadka, its text
		// carries the title, ingredients and directions.
		click(R.id.btn_share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String shared = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(shared.contains("Dal Tadka"));
		assertTrue(shared.contains("1 cup toor dal"));
		assertTrue(shared.contains("Pressure cook the dal"));

		click(R.id.btn_review);
		Intent review = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, review.getAction());
		assertEquals("market://details?id=com.galnelor.recipies", review.getDataString());
	}

	@Test
	public void favouriteIsStoredOnce() {
		openMainCourse(0);
		// The first tap stores the favourite and switches the background to fav_on; a second tap
		// stores nothing and only shows an alert.
		click(R.id.btn_favourite);
		assertEquals("Recipe successfully added to your favourites.", alert());
		assertEquals(R.drawable.fav_on, favouriteBackground());
		click(R.id.btn_favourite);
		assertEquals("Recipe already exists to your favourites.", alert());

		// Reopening the recipe shows it as a favourite already, and the list holds a single row.
		openMainCourse(0);
		assertEquals(R.drawable.fav_on, favouriteBackground());
		drawer(2);
		assertEquals(1, list(R.id.listview_favourites).getAdapter().getCount());
	}

	@Test
	public void myFavouritesListsOpensAndDeletes() {
		drawer(2);
		// With no favourites stored, the screen shows its empty-list text.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_show).getVisibility());
		openMainCourse(0);
		click(R.id.btn_favourite);
		// Positions 0 and 4 are Paneer Butter Masala and Palak Paneer, listed in that order.
		openMainCourse(4);
		click(R.id.btn_favourite);

		drawer(2);
		assertEquals(View.GONE, activity.findViewById(R.id.txt_show).getVisibility());
		assertEquals(2, list(R.id.listview_favourites).getAdapter().getCount());
		View row = favouriteRow(1);
		assertEquals("Palak Paneer", ((TextView) row.findViewById(R.id.txt_recipetitle)).getText().toString());
		assertEquals("35 min", ((TextView) row.findViewById(R.id.txt_recipetime)).getText().toString());
		// The row shows the drawable resource stored with the favourite.
		assertEquals(R.drawable.veg_maincourse_5, shadowOf(((ImageView) row
				.findViewById(R.id.img_recipe)).getDrawable()).getCreatedFromResId());

		tapRow(list(R.id.listview_favourites), 1);
		assertEquals("Palak Paneer", heading());
		assertTrue(text(R.id.txt_ingredients).startsWith("2 bunches spinach"));
		// A page opened from favourites hides its favourite button, and back returns to My
		// Favourites.
		assertEquals(View.GONE, activity.findViewById(R.id.btn_favourite).getVisibility());
		back();
		assertEquals("My Favourites", heading());

		// Answering no keeps both rows; yes removes the tapped row, and the same ListView updates
		// in place until it reaches zero rows and the empty text shows again.
		answerDelete(0, R.id.btn_no);
		assertEquals(2, list(R.id.listview_favourites).getAdapter().getCount());
		answerDelete(0, R.id.btn_yes);
		ListView favourites = list(R.id.listview_favourites);
		assertEquals(1, favourites.getAdapter().getCount());
		assertEquals("Palak Paneer", ((TextView) favouriteRow(0).findViewById(R.id.txt_recipetitle)).getText().toString());
		answerDelete(0, R.id.btn_yes);
		assertEquals(0, favourites.getAdapter().getCount());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_show).getVisibility());
	}
}
