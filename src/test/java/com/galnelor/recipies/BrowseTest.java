/*
 * Checks that home categories open their own recipe lists, that a recipe row opens its detail
 * page, and that back presses walk up from recipe to category to home. Back at home, leaving takes
 * two presses. Lists are read through their adapters, and navigation goes through the AppTest
 * helpers.
 */
package com.galnelor.recipies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galnelor.recipies.classes.ConstantsValues;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BrowseTest extends AppTest {

	/**
	 * Builds the row view from the adapter and reads its title, so any position can be read
	 * without scrolling.
	 */
	private String rowTitle(ListView listView, int position) {
		return ((TextView) listView.getAdapter().getView(position, null, listView)
				.findViewById(R.id.txt_recipetitle)).getText().toString();
	}

	@Test
	public void categoryListsItsOwnRecipes() {
		tapRow(list(R.id.listview_veg), 0);
		assertEquals("MAIN COURSE", heading());
		ListView recipes = list(R.id.listview_recipes);
		// Position 0 is MAIN COURSE with 35 recipes; index 34 is the last row, so both ends of the
		// list are checked.
		assertEquals(35, recipes.getAdapter().getCount());
		assertEquals("Paneer Butter Masala", rowTitle(recipes, 0));
		assertEquals("Masoor Dal", rowTitle(recipes, 34));
		ImageView picture = (ImageView) recipes.getAdapter().getView(0, null, recipes)
				.findViewById(R.id.img_recipe);
		// The picture is matched by the drawable resource it was made from, not by its pixels.
		assertEquals(R.drawable.veg_maincourse_1, shadowOf(picture.getDrawable()).getCreatedFromResId());

		back();
		// Position 7 is the last of the eight categories, PICKLES; its first row also shows the
		// recipe time.
		tapRow(list(R.id.listview_veg), 7);
		assertEquals("PICKLES", heading());
		recipes = list(R.id.listview_recipes);
		assertEquals(3, recipes.getAdapter().getCount());
		assertEquals("Mango Pickle", rowTitle(recipes, 0));
		TextView time = (TextView) recipes.getAdapter().getView(0, null, recipes)
				.findViewById(R.id.txt_recipetime);
		assertEquals("30 min", time.getText().toString());
	}

	@Test
	public void recipePageShowsItsRowAndBackWalksToExit() {
		tapRow(list(R.id.listview_veg), 6);
		tapRow(list(R.id.listview_recipes), 1);
		assertEquals("Masala Chai", heading());
		// Opening a recipe also stores its title in ConstantsValues.HEADER, which AppTest resets
		// before each test.
		assertEquals("Masala Chai", ConstantsValues.HEADER);
		assertTrue(text(R.id.txt_ingredients).startsWith("1 cup water, 1 cup milk"));
		assertTrue(text(R.id.txt_direction).startsWith("Boil water with crushed ginger"));
		// After the window gains focus, the action bar's own title is expected to be the recipe
		// name as well.
		activity.onWindowFocusChanged(true);
		assertEquals("Masala Chai", activity.getSupportActionBar().getTitle());

		back();
		assertEquals("BEVERAGES", heading());
		assertEquals(3, list(R.id.listview_recipes).getAdapter().getCount());
		back();
		assertEquals("Home", heading());
		assertNotNull(activity.findViewById(R.id.listview_veg));
		// The first back at home only shows a toast and keeps the activity open; the second back
		// finishes it.
		back();
		assertEquals("Press once again to exit!", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		back();
		assertTrue(activity.isFinishing());
	}
}
