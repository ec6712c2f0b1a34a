/*
 * Drives the Compose Recipe form from start to finish: picking a picture from a gallery that the
 * test's own content provider answers, adding ingredients and directions through their dialogs,
 * running the publish checks, and showing the stored rows under My Recipes. It also tests ExifUtil
 * on its own. ConstantsValues.IMAGE_SET and IMAGE_BYTES are read after a pick, and published rows
 * are read back from COMPOSE_RECIPE with DatabaseHandler.fetchMyRecipe. Drawer position 1 opens
 * the form and position 3 opens the list.
 */
package com.galnelor.recipies;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galnelor.recipies.classes.ConstantsValues;
import com.galnelor.recipies.classes.ExifUtil;
import com.galnelor.recipies.database.DatabaseHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ComposeTest extends AppTest {

	/** The gallery app's side of a pick: it answers the picked picture's file path, if it gives one. */
	public static class Gallery extends ContentProvider {
		/**
		 * Static, so pick can set it before Robolectric creates the provider; null stands for a
		 * gallery that gives no file path.
		 */
		static String path;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor takes whatever columns the caller asks for, but its single row holds one
			// value, so it only answers a one-column projection such as the file path.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		/**
		 * A pick only needs query; the other provider operations return empty values.
		 */
		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/**
	 * Dialog views live in the dialog's own window and are not found through the activity, so this
	 * overload writes into a shown dialog and the next one writes into the activity's layout.
	 */
	private static void type(Dialog dialog, int id, String text) {
		((EditText) dialog.findViewById(id)).setText(text);
	}

	private void type(int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Reads the message of the latest AlertDialog, which is how the publish checks report what is
	 * missing.
	 */
	private String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * Fills the form in the order a user would: title, then one ingredient of quantity 1 in the
	 * default unit, then directions, then the time. Cancelling the ingredient dialog after the add
	 * is what copies its rows into the form. An empty title or time leaves that field blank, so
	 * publish can be tested against it.
	 */
	private void fill(String title, String ingredient, String direction, String time) {
		type(R.id.edit_title, title);
		click(R.id.btn_ingredients);
		Dialog ingredients = ShadowDialog.getLatestDialog();
		type(ingredients, R.id.edit_quantity, "1");
		type(ingredients, R.id.edit_ingredientname, ingredient);
		ingredients.findViewById(R.id.btn_add).performClick();
		ingredients.findViewById(R.id.btn_cancel).performClick();
		click(R.id.btn_direction);
		Dialog directions = ShadowDialog.getLatestDialog();
		type(directions, R.id.edit_composedirection, direction);
		directions.findViewById(R.id.btn_composedone).performClick();
		type(R.id.edit_measurement, time);
	}

	/** Taps the form's picture and answers the pick with this bitmap, saved as a file, as content too. */
	private Bitmap pick(Bitmap bitmap, boolean givesPath) throws Exception {
		// The tap must start ACTION_PICK on the external images URI; that started intent is then
		// answered as a gallery would answer it.
		click(R.id.img_recipe);
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		// The bitmap is written to a cache file as PNG, so both routes carry real data: the file
		// path through Gallery's cursor, and the same bytes as the stream behind the content URI.
		File picture = new File(activity.getCacheDir(), "picked");
		FileOutputStream out = new FileOutputStream(picture);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		Gallery.path = givesPath ? picture.getPath() : null;
		Robolectric.setupContentProvider(Gallery.class, "gallery.test");
		Uri picked = Uri.parse("content://gallery.test/images/1");
		// The stream is registered even when a path is given, so the route without a path also
		// finds the picture.
		shadowOf(activity.getContentResolver()).registerInputStream(picked, new FileInputStream(picture));
		// Delivers RESULT_OK with the picked URI to the activity, then returns the bitmap that the
		// form's image view now shows.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_recipe)).getDrawable()).getBitmap();
	}

	@Test
	public void exifOrientationTurnsThePicture() throws Exception {
		// A fresh 40 by 20 PNG has no EXIF orientation, so rotateBitmap hits its default case and
		// returns the same object; a missing file makes ExifInterface throw, which also returns
		// the input.
		File picture = new File(activity.getCacheDir(), "turned.png");
		Bitmap wide = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		FileOutputStream out = new FileOutputStream(picture);
		wide.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		assertSame(wide, ExifUtil.rotateBitmap(picture.getPath(), wide));
		assertSame(wide, ExifUtil.rotateBitmap(picture.getPath() + ".missing", wide));

		ExifInterface exif = new ExifInterface(picture.getPath());
		// Value 6 is the standard EXIF rotate-90 orientation, so the matrix turns the picture a
		// quarter turn: 40 wide by 20 tall comes back 20 wide by 40 tall.
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
		exif.saveAttributes();
		Bitmap turned = ExifUtil.rotateBitmap(picture.getPath(), wide);
		assertEquals(20, turned.getWidth());
		assertEquals(40, turned.getHeight());
	}

	@Test
	public void pictureWithoutAFilePathIsReadFromTheGallery() throws Exception {
		// Gallery gives no path here, so the picture can only come through the content URI's
		// stream; a blue first pixel shows that the picked image was loaded, and IMAGE_SET becomes
		// 1.
		drawer(1);
		Bitmap blue = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		blue.eraseColor(Color.BLUE);
		assertEquals(Color.BLUE, pick(blue, false).getPixel(0, 0));
		assertEquals(1, ConstantsValues.IMAGE_SET);
	}

	/**
	 * Reads every row of COMPOSE_RECIPE, since selection and arguments are null; the tests take
	 * column 0 as the picture blob and column 1 as the title.
	 */
	private Cursor stored() {
		return DatabaseHandler.fetchMyRecipe(activity, "COMPOSE_RECIPE", null, null);
	}

	@Test
	public void ingredientsDialogAddsDeletesAndWritesTheForm() {
		drawer(1);
		click(R.id.btn_ingredients);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The unit spinner offers 20 entries, with Kg selected by default.
		Spinner unit = (Spinner) dialog.findViewById(R.id.spinner_unit);
		assertEquals(20, unit.getAdapter().getCount());
		assertEquals("Kg", unit.getSelectedItem());
		ListView rows = (ListView) dialog.findViewById(R.id.listview_ingredients);

		// Add with a quantity but no name adds nothing; the list gets no adapter until the first
		// ingredient is accepted.
		type(dialog, R.id.edit_quantity, "2");
		dialog.findViewById(R.id.btn_add).performClick();
		assertNull(rows.getAdapter());
		String[][] added = { { "2", "Cup", "Rice" }, { "1", "Piece", "Onion" }, { "3", "Kg", "Potato" } };
		for (String[] ingredient : added) {
			type(dialog, R.id.edit_quantity, ingredient[0]);
			// The index in this list is used as the spinner position, so these twelve names must
			// match the spinner's first entries in order.
			unit.setSelection(java.util.Arrays.asList("Kg", "Gm", "Pound", "Tbsp", "Teasp", "Dozen",
					"Piece", "Grain", "Litre", "MilliLitre", "Drop", "Cup").indexOf(ingredient[1]));
			type(dialog, R.id.edit_ingredientname, ingredient[2]);
			dialog.findViewById(R.id.btn_add).performClick();
		}
		assertEquals(3, rows.getAdapter().getCount());
		// After each add the quantity field is emptied and the unit goes back to Kg.
		assertEquals("", ((EditText) dialog.findViewById(R.id.edit_quantity)).getText().toString());
		assertEquals("Kg", unit.getSelectedItem());

		View onion = rows.getAdapter().getView(1, null, rows);
		// A row reads as the quantity, two spaces, the unit, a space, then the name.
		assertEquals("1  Piece Onion", ((TextView) onion.findViewById(R.id.txt_ingredient)).getText().toString());
		// Deleting the middle row leaves Rice and Potato in their order.
		onion.findViewById(R.id.btn_delete).performClick();
		assertEquals(2, rows.getAdapter().getCount());

		dialog.findViewById(R.id.btn_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.edit_ingredients).getVisibility());
		// Cancel closes the dialog, writes the remaining rows into the form one per line, and
		// makes that field visible.
		assertEquals("2  Cup Rice\n3  Kg Potato", text(R.id.edit_ingredients));
	}

	@Test
	public void directionDialogNeedsText() {
		drawer(1);
		click(R.id.btn_direction);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Done with an empty direction keeps the dialog open and writes nothing.
		dialog.findViewById(R.id.btn_composedone).performClick();
		assertTrue(dialog.isShowing());
		type(dialog, R.id.edit_composedirection, "Boil and serve.");
		dialog.findViewById(R.id.btn_composedone).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("Boil and serve.", text(R.id.edit_direction));
	}

	@Test
	public void publishNamesTheFirstMissingPart() {
		drawer(1);
		click(R.id.btn_publish);
		assertEquals("First enter recipe title.", alert());
		type(R.id.edit_title, "Toast");
		click(R.id.btn_publish);
		assertEquals("First enter recipe ingredients.", alert());
		// fill with an empty title clears the title typed earlier, so the title check fails first
		// again even though ingredients and directions are now set.
		fill("", "Bread", "Toast the bread.", "");
		click(R.id.btn_publish);
		assertEquals("First enter recipe title.", alert());
		type(R.id.edit_title, "Toast");
		click(R.id.btn_publish);
		assertEquals("First enter recipe preparation time.", alert());
		// None of the failed publishes may have stored a row.
		Cursor rows = stored();
		assertEquals(0, rows.getCount());
		rows.close();
	}

	@Test
	public void composedRecipesAreStoredListedAndOpened() throws Exception {
		// With nothing composed yet, My Recipes shows its empty-list text.
		drawer(3);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_show).getVisibility());

		drawer(1);
		Bitmap red = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		Bitmap shown = pick(red, true);
		ImageView image = (ImageView) activity.findViewById(R.id.img_recipe);
		// The shown bitmap takes the image view's width, and its first pixel stays red.
		assertEquals(image.getWidth(), shown.getWidth());
		assertEquals(Color.RED, shown.getPixel(0, 0));
		// Kept from the pick so it can be compared byte for byte with the blob that publish
		// stores.
		byte[] picked = ConstantsValues.IMAGE_BYTES;

		fill("Red Rice", "Rice", "Cook the rice.", "20 min");
		click(R.id.btn_publish);
		assertEquals("Recipe is added succesfully", ShadowToast.getTextOfLatestToast());
		// The second recipe is composed from a freshly opened form with no picture picked.
		drawer(1);
		fill("Plain Toast", "Bread", "Toast the bread.", "5 min");
		click(R.id.btn_publish);

		Cursor rows = stored();
		assertTrue(rows.moveToFirst());
		// Rows come back in insert order; the first row's blob is exactly the picked picture's
		// bytes.
		assertArrayEquals(picked, rows.getBlob(0));
		assertTrue(rows.moveToNext());
		assertEquals("Plain Toast", rows.getString(1));
		// The recipe published without a pick still stores a picture: a default one of the image
		// view's width, with the asserted colour at its first pixel.
		Bitmap standard = android.graphics.BitmapFactory.decodeByteArray(rows.getBlob(0), 0, rows.getBlob(0).length);
		assertEquals(image.getWidth(), standard.getWidth());
		assertEquals(0xff9e9e9e, standard.getPixel(0, 0));
		rows.close();

		drawer(3);
		ListView recipes = list(R.id.listview_myrecipe);
		// My Recipes lists both rows, and the first row's picture decodes back to red.
		assertEquals(2, recipes.getAdapter().getCount());
		View row = recipes.getAdapter().getView(0, null, recipes);
		assertEquals("Red Rice", ((TextView) row.findViewById(R.id.txt_recipetitle)).getText().toString());
		assertEquals("20 min", ((TextView) row.findViewById(R.id.txt_recipetime)).getText().toString());
		Bitmap listed = ((BitmapDrawable) ((ImageView) row.findViewById(R.id.img_recipe)).getDrawable()).getBitmap();
		assertEquals(Color.RED, listed.getPixel(0, 0));

		tapRow(recipes, 0);
		assertEquals("Red Rice", heading());
		assertEquals("1  Kg Rice", text(R.id.txt_ingredients));
		assertEquals("Cook the rice.", text(R.id.txt_direction));
		// A page opened from My Recipes hides the favourite button, but share and review still
		// work.
		assertEquals(View.GONE, activity.findViewById(R.id.btn_favourite).getVisibility());
		click(R.id.btn_share);
		// Share starts a chooser that wraps the send intent, whose text contains the directions.
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Cook the rice."));
		click(R.id.btn_review);
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
		// Back returns to the My Recipes list and its heading.
		back();
		assertEquals("My Recipes", heading());
	}
}
