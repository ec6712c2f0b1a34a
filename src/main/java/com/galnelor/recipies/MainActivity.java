/*
 * Hosts one content frame and a navigation drawer, and swaps recipe fragments into
 * R.id.content_frame by tag. onCreate runs init, which decodes the drawer icons and encodes each
 * one as a Base64 PNG string in the adapter rows. init also builds the drawer toggle and custom
 * action bar, then commits the home fragment. Drawer taps go through showFragment and back presses
 * through onBackPressed, and both end in setNewFragment. The tags that method sets are what
 * onBackPressed and onWindowFocusChanged later look up. A picked image comes back through
 * onActivityResult, which stores its path and PNG bytes in static ConstantsValues fields.
 */
package com.galnelor.recipies;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galnelor.recipies.adapters.Adapter;
import com.galnelor.recipies.classes.ConstantsValues;
import com.galnelor.recipies.classes.ExifUtil;
import com.galnelor.recipies.classes.MyAdd;
import com.galnelor.recipies.classes.MySharedPref;
import com.galnelor.recipies.database.DatabaseHandler;
import com.galnelor.recipies.fragments.FragmentComposeRecipes;
import com.galnelor.recipies.fragments.FragmentHome;
import com.galnelor.recipies.fragments.FragmentMyFavourites;
import com.galnelor.recipies.fragments.FragmentMyRecipes;
import com.galnelor.recipies.fragments.FragmentRecipeDescription;
import com.galnelor.recipies.fragments.FragmentRecipeDescriptionMyRecipe;
import com.galnelor.recipies.fragments.FragmentRecipeList;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends ActionBarActivity {

	private String sTitle;

	private String[] sliderTitles;
	/**
	 * Last drawer position kept by highlightSelectedItem; starts at 0 and is restored as the
	 * checked row when the checked position is above 5.
	 */
	private int mPosition;

	private Adapter adapters;
	/**
	 * Drawer row labels; index i pairs with bitmaps[i] from insertImagesIntoArray and with the
	 * position handled in showFragment, so all three must stay in the same order.
	 */
	String[] values = { "Home", "Compose Recipe", "My Favourites","My Recipes"};

	private Bitmap image_ic_launcher, image_home, image_myrecipe,
			image_compose, image_myfavourite;

	// For sliding menu.
	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;
	private ListView mDrawerList;

	/**
	 * Rows for the drawer adapter; each map holds the label under "key" and a Base64 PNG string
	 * under "value".
	 */
	private ArrayList<HashMap<String, String>> list;
	private HashMap<String, String> map;
	private Bitmap imgBitmap;
	private LinearLayout mDrawer;

	private View mCustomView;
	private TextView txt_ActionBar;
	/**
	 * Time in milliseconds of the last back press on the home screen; it is 0 until the first
	 * press, so that press always shows the toast.
	 */
	private long back_pressed;

	/**
	 * Request code that onActivityResult matches to recognise the image-pick result.
	 */
	private static int RESULT_LOAD_IMAGE = 1;

	/**
	 * Drawer icons in row order; init sizes this array to 4, and that length also bounds the row
	 * loop in addTitleImagesIntoList.
	 */
	private Bitmap[] bitmaps;

	private MyAdd myadd;
	private InterstitialAd interstitial;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		init();
	}

	/**
	 * Order matters: initializeVariables decodes the icon bitmaps, insertImagesIntoArray copies
	 * them into bitmaps, and only then can addTitleImagesIntoList compress them, since compressing
	 * a still-null slot would throw.
	 */
	private void init() {

		initializeVariables();
		bitmaps = new Bitmap[4];
		insertImagesIntoArray();
		addTitleImagesIntoList();

		// get title

		sTitle = (String) getTitle();

		mDrawerList = (ListView) findViewById(R.id.drawer_list);
		mDrawer = (LinearLayout) findViewById(R.id.drawer);

		// The from keys and to ids pair by index: "key" fills R.id.tv_content and "value" fills
		// R.id.icon.
		adapters = new Adapter(getApplicationContext(), list,
				R.layout.drawercontent,
				new String[] { "key", "value" }, new int[] {
						R.id.tv_content, R.id.icon });

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// enable actionbar toggle drawable

		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close) {

			// Invalidating the options menu makes it rebuild for the new drawer state.
			public void onDrawerClosed(View view) {
				supportInvalidateOptionsMenu();
			}

			public void onDrawerOpened(View drawerView) {
				// Only the standard title changes here; the custom heading in txt_ActionBar keeps
				// its text.
				getSupportActionBar().setTitle("Recipe");
				supportInvalidateOptionsMenu();
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// showFragment acts only on positions 0 to 3, so any other position below 8
				// changes nothing, and the drawer closes on every tap.
				if (position < 8) {
					showFragment(position);
				}
				mDrawerLayout.closeDrawer(mDrawer);
			}
		});

		// Shows the up affordance that the drawer toggle draws as the drawer icon.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// changing color of action bar at runtime.

		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top)); 
		getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.white)));
		// This second background call replaces the R.drawable.top one, so the bar shows the solid
		// colour.
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#99a818")));

		// Once custom display is on, this inflated heading is shown in the bar; txt_ActionBar is
		// the view that showFragment and onAttachFragment later retext.
		mCustomView = LayoutInflater.from(this).inflate(
				R.layout.custom_actionbar, null);
		txt_ActionBar = (TextView) mCustomView.findViewById(R.id.txt_heading);
		txt_ActionBar.setText("Recipe");
		getSupportActionBar().setCustomView(mCustomView);
		getSupportActionBar().setDisplayShowCustomEnabled(true);

		mDrawerList.setAdapter(adapters);

		// onBackPressed looks up the "FragmentHome" tag to decide on the double-press exit.
		FragmentHome fragment = new FragmentHome();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.replace(R.id.content_frame, fragment,
				"FragmentHome");
		fragmentTransaction.commit();

		if(myadd==null){myadd=new MyAdd();}
		adView = new AdView(this);

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// Sync the toggle state after onRestoreInstanceState has occurred.

		mDrawerToggle.syncState();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The toggle consumes the home/up tap to open or close the drawer; other items get the
		// default handling.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void initializeVariables() {
		// Calls DatabaseHandler.creatdatabase with this activity before any fragment is shown.
		DatabaseHandler.creatdatabase(this);
		list = new ArrayList<HashMap<String, String>>();

		this.image_ic_launcher = BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_launcher);
		this.image_compose = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_bmi);
		this.image_home = BitmapFactory.decodeResource(getResources(),
				R.drawable.home_normal);
		this.image_myrecipe = BitmapFactory.decodeResource(getResources(),
				R.drawable.my_recipe_normal);
		this.image_myfavourite = BitmapFactory.decodeResource(getResources(),
				R.drawable.my_fav_normal);
	}

	/**
	 * Sets mPosition to the checked drawer row unless that row is above 5, in which case the check
	 * moves back to the stored position. An unchecked list gives -1, which skips the title update.
	 */
	public void highlightSelectedItem() {
		int selectedItem = mDrawerList.getCheckedItemPosition();
		if (selectedItem > 5) {
			mDrawerList.setItemChecked(mPosition, true);
		} else {
			mPosition = selectedItem;
		}

		if (mPosition != -1) {

			getSupportActionBar().setTitle(sliderTitles[mPosition]);
		}
	}

	private void addTitleImagesIntoList() {

		// Runs once per bitmap, so values needs at least bitmaps.length entries; with four of
		// each, row x gets label values[x] and icon bitmaps[x].
		for (int x = 0; x < bitmaps.length; x++) {
			map = new HashMap<String, String>();
			map.put("key", values[x]);
			map.put("value", BitMapToString(bitmaps[x]));
			list.add(map);
		}

	}

	/**
	 * Encodes the bitmap as lossless PNG and then as Base64 text, because the row maps hold only
	 * strings; a null bitmap throws here.
	 */
	public String BitMapToString(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
	}

	private void insertImagesIntoArray() {

		// Fixed slot-to-icon mapping: 0 home, 1 compose, 2 favourite, 3 my recipes.
		for (int i = 0; i < bitmaps.length; i++) {

			if (i == 0) {
				bitmaps[i] = image_home;
			} else if (i == 1) {
				bitmaps[i] = image_compose;
			} else if (i == 2) {
				bitmaps[i] = image_myfavourite;
			} else if (i == 3) {
				bitmaps[i] = image_myrecipe;
			} 

		}

	}

	private void showFragment(int position) {

		// Each branch sets the custom heading and swaps in the matching fragment; position 1
		// leaves the standard title as it was, and positions above 3 change nothing.
		if (position == 0) {
			getSupportActionBar().setTitle("Home");
			txt_ActionBar.setText("Home");
			setNewFragment("FragmentHome");
		} else if (position == 1) {
			txt_ActionBar.setText("Compose Recipe");
			setNewFragment("FragmentComposeRecipes");
		
		} else if (position == 2) {

			getSupportActionBar().setTitle("My Favourites");
			txt_ActionBar.setText("My Favourites");
			setNewFragment("FragmentMyFavourites");

		} else if (position == 3) {
			getSupportActionBar().setTitle("My Recipes");
			txt_ActionBar.setText("My Recipes");
			setNewFragment("FragmentMyRecipes");
		} 
		
	}
	
	@Override
	public void onBackPressed() {
		// The checks run in order and the first visible tagged fragment decides the outcome. When
		// none matches, the press does nothing, because super.onBackPressed is never called.
		if (getSupportFragmentManager().findFragmentByTag("FragmentHome") != null
				&& getSupportFragmentManager().findFragmentByTag(
						"FragmentHome").isVisible()) {
			// Exiting takes two presses within 2000 ms. A press at 10000 ms followed by one at
			// 11500 ms finishes, because 12000 is later than 11500. A second press at 12500 ms
			// only shows the toast again.
			if (back_pressed + 2000 > System.currentTimeMillis()) {
				finish();
			} else{
				Toast.makeText(getBaseContext(), "Press once again to exit!",
						Toast.LENGTH_SHORT).show();
			}
			// Updated on every home press, so each toast starts a fresh 2000 ms window.
			back_pressed = System.currentTimeMillis();

		}

		else if (getSupportFragmentManager()
				.findFragmentByTag("FragmentRecipeList") != null
				&& getSupportFragmentManager()
						.findFragmentByTag("FragmentRecipeList").isVisible()) {

			setNewFragment("FragmentHome");

		} else if (getSupportFragmentManager()
				.findFragmentByTag("FragmentRecipeDescription") != null
				&& getSupportFragmentManager()
						.findFragmentByTag("FragmentRecipeDescription")
						.isVisible()) {

			// setNewFragment reads the category arguments from this still-present description
			// fragment to rebuild the list.
			setNewFragment("FragmentRecipeList");
			
			// commit only schedules the swap, so this assignment lands before the new list
			// attaches and onAttachFragment reads HEADER for its heading.
			ConstantsValues.HEADER=MySharedPref.getInstance(this).getString("SELECTED CATEGORY NAME");
		}

		else if (getSupportFragmentManager()
				.findFragmentByTag("FragmentRecipeDescriptionFromMyFavourites") != null
				&& getSupportFragmentManager()
						.findFragmentByTag("FragmentRecipeDescriptionFromMyFavourites")
						.isVisible()) {

			setNewFragment("FragmentMyFavourites");

		} else if (getSupportFragmentManager()
				.findFragmentByTag("FragmentMyFavourites") != null
				&& getSupportFragmentManager()
						.findFragmentByTag("FragmentMyFavourites").isVisible()) {

			setNewFragment("FragmentHome");
		}

		else if (getSupportFragmentManager()
				.findFragmentByTag("FragmentComposeRecipes") != null
				&& getSupportFragmentManager()
						.findFragmentByTag("FragmentComposeRecipes").isVisible()) {

			setNewFragment("FragmentHome");
		}

		else if (getSupportFragmentManager()
				.findFragmentByTag("FragmentMyRecipes") != null
				&& getSupportFragmentManager()
						.findFragmentByTag("FragmentMyRecipes")
						.isVisible()) {

			setNewFragment("FragmentHome");
		}

		else if (getSupportFragmentManager()
				.findFragmentByTag("FragmentRecipeDescriptionMyRecipe") != null
				&& getSupportFragmentManager()
						.findFragmentByTag("FragmentRecipeDescriptionMyRecipe")
						.isVisible()) {

			setNewFragment("FragmentMyRecipes");
		}
	}

	private void setNewFragment(final String fragmentname) {

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// The name is also used as the tag, which keeps the lookups in onBackPressed and
		// onWindowFocusChanged matching; an unknown name commits an empty transaction.
		if (fragmentname.equals("FragmentHome")) {
			FragmentHome fragment = new FragmentHome();
			fragmentTransaction.replace(R.id.content_frame, fragment,
					"FragmentHome");
		} else if (fragmentname.equals("FragmentRecipeList")) {

			// Precondition: a fragment tagged FragmentRecipeDescription with these three arguments
			// must exist; onBackPressed calls this branch only while one is visible.
			FragmentRecipeDescription fc = (FragmentRecipeDescription) getSupportFragmentManager()
					.findFragmentByTag("FragmentRecipeDescription");

			String selectedCategory = fc.getArguments().getString(
					"SELECTED CATEGORY");
			String selectedCategoryName = fc.getArguments().getString(
					"SELECTED CATEGORY NAME");
			int selectedCatTableId = fc.getArguments().getInt(
					"SELECTED CATEGORY TABLEID");

			Log.e("in main activty", selectedCatTableId + "");
			Log.e("in main activty", selectedCategoryName);

			// The new list gets the same three values under the same keys that the description
			// fragment carried.
			FragmentRecipeList fragment = new FragmentRecipeList();
			Bundle data = new Bundle();
			data.putString("SELECTED CATEGORY", selectedCategory);
			data.putString("SELECTED CATEGORY NAME", selectedCategoryName);
			data.putInt("SELECTED CATEGORY TABLEID", selectedCatTableId);
			fragment.setArguments(data);
			fragmentTransaction.replace(R.id.content_frame, fragment,
					"FragmentRecipeList");
		} else if (fragmentname.equals("FragmentMyFavourites")) {
			FragmentMyFavourites fragment = new FragmentMyFavourites();
			fragmentTransaction.replace(R.id.content_frame, fragment,
					"FragmentMyFavourites");
		} else if (fragmentname.equals("FragmentComposeRecipes")) {
			FragmentComposeRecipes fragment = new FragmentComposeRecipes();
			fragmentTransaction.replace(R.id.content_frame, fragment,
					"FragmentComposeRecipes");
		} else if (fragmentname.equals("FragmentMyRecipes")) {
			FragmentMyRecipes fragment = new FragmentMyRecipes();
			fragmentTransaction.replace(R.id.content_frame, fragment,
					"FragmentMyRecipes");
		} 

		// commit only schedules the replacement; the outgoing fragment stays findable by tag until
		// the transaction runs.
		fragmentTransaction.commit();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Each time the window regains focus, a visible recipe description puts its SELECTED
		// RECIPE NAME argument into the standard action bar title.
		if (hasFocus) {
			Log.e("hasFocus", "hasFocus");
			if (getSupportFragmentManager()
					.findFragmentByTag("FragmentRecipeDescription") != null
					&& getSupportFragmentManager()
							.findFragmentByTag("FragmentRecipeDescription")
							.isVisible()) {

				FragmentRecipeDescription fc = (FragmentRecipeDescription) getSupportFragmentManager()
						.findFragmentByTag("FragmentRecipeDescription");
				String recipetitle = fc.getArguments().getString(
						"SELECTED RECIPE NAME");

				getSupportActionBar().setTitle(recipetitle);

			}

		}

		super.onWindowFocusChanged(hasFocus);
	}

	// Handles the picture picked for the compose recipe fragment.
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("...outer...", "OnActivityResult");

		super.onActivityResult(requestCode, resultCode, data);
		// Needs the pick request code, an OK result and a non-null intent; any other result leaves
		// the picture untouched.
		if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK
				&& null != data) {
			Uri selectedImage = data.getData();
			// Asks the media provider for the file path column of the picked item; the cursor's
			// first row holds that path.
			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			Cursor cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			cursor.moveToFirst();

			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			String picturePath = cursor.getString(columnIndex);

			// The path is stored before decoding, so it stays set even if the later stream
			// fallback fails and returns.
			ConstantsValues.COMPOSE_RECIPE_PICTURE_PATH = picturePath;
			cursor.close();

			// Precondition: the compose fragment must be attached under its tag with its view
			// created, because the image view is looked up inside it.
			FragmentComposeRecipes fc = (FragmentComposeRecipes) getSupportFragmentManager()
					.findFragmentByTag("FragmentComposeRecipes");

			final ImageView imageView = (ImageView) fc.getView().findViewById(
					R.id.img_recipe);
			imgBitmap = BitmapFactory.decodeFile(picturePath);
			// A provider that gives no file path still gives the picture's content.
			if (picturePath == null) {
				// On an IOException the method returns before scaling, leaving the image view and
				// the shared byte fields as they were.
				try {
					InputStream picture = getContentResolver().openInputStream(selectedImage);
					imgBitmap = BitmapFactory.decodeStream(picture);
					picture.close();
				} catch (IOException e) {
					return;
				}
			}
			// The bitmap is stretched to the view's current size, so the view must already be laid
			// out, since createScaledBitmap rejects a width or height of 0. A 300 by 200 view
			// gives a 300 by 200 bitmap whatever the photo's proportions.
			int scaledWidth = imageView.getWidth();
			int scaleHeight = imageView.getHeight();

			/********* Fix Rotation if it is broken for some devices ************/
			imgBitmap = ExifUtil.rotateBitmap(picturePath, imgBitmap);
			
			// With filtering off, the resize samples pixels without smoothing.
			imgBitmap = Bitmap.createScaledBitmap(imgBitmap, scaledWidth,
					scaleHeight, false);

			// ******** Code for converting to byte array  ********* ///////////////
			
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value 100 has no effect on the bytes; the bytes stay
			// in ConstantsValues with IMAGE_SET set to 1 for other code to read.
			imgBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			byte[] imageInByte = stream.toByteArray();
			ConstantsValues.IMAGE_BYTES = imageInByte;

			ConstantsValues.IMAGE_SET = 1;
			// CENTER_INSIDE keeps the whole bitmap visible, and since the bitmap already matches
			// the view size it shows at full size.
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			imageView.setImageBitmap(imgBitmap);

		}

	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		
		Log.e("onAttachFragment", "onAttachFragment............." + fragment);
		

		// Sets the custom heading by fragment type as each one attaches; list and description
		// screens show ConstantsValues.HEADER, and the others show fixed labels.
		if (fragment instanceof FragmentRecipeList) {
			Log.e("onAttachFragment","onFragment recipe");

			// txt_ActionBar is assigned only in init, so an attach before init has run would hit
			// null; each catch drops such an exception and leaves the heading unchanged.
			try {

				// Concatenating with "" turns a null HEADER into the text null instead of
				// throwing.
				txt_ActionBar.setText("" + ConstantsValues.HEADER);

			} catch (Exception ex) {

			}

		}

		else if (fragment instanceof FragmentRecipeDescription) {
			
			Log.e("dsjbf", "" + ConstantsValues.HEADER);

			try {

				txt_ActionBar.setText("" + ConstantsValues.HEADER);

			} catch (Exception ex) {

			}

		} 

		else if (fragment instanceof FragmentHome) {

			try {

				txt_ActionBar.setText("Home");

			} catch (Exception ex) {

			}

		}

		else if (fragment instanceof FragmentComposeRecipes) {

			try {

				txt_ActionBar.setText("Compose Recipe");

			} catch (Exception ex) {

			}

		} else if (fragment instanceof FragmentMyFavourites) {

			try {

				txt_ActionBar.setText("My Favourites");

			} catch (Exception ex) {

			}

		} else if (fragment instanceof FragmentMyRecipes) {

			try {

				txt_ActionBar.setText("My Recipes");

			} catch (Exception ex) {

			}

		} else if (fragment instanceof FragmentMyFavourites) {

			try {

				txt_ActionBar.setText("" + ConstantsValues.HEADER);

			} catch (Exception ex) {

			}

		} else if (fragment instanceof FragmentRecipeDescriptionMyRecipe) {

			try {

				txt_ActionBar.setText("" + ConstantsValues.HEADER);

			} catch (Exception ex) {

			}

		} 

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
