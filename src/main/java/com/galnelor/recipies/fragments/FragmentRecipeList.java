/*
 * Shows the recipes of one category as a list and opens a recipe's detail screen when a row is
 * tapped. The caller's arguments give a category code, a category name and a table id; the table
 * id picks both a database query for recipe names and times and a fixed array of drawable ids.
 * Names and images are paired by position into row maps for the adapter, and the drawable ids are
 * also kept in a list indexed by row position. A tap copies the row's title and time, the category
 * data and that row's drawable id into a bundle for the detail fragment, which replaces this one.
 */
package com.galnelor.recipies.fragments;

import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galnelor.recipies.R;
import com.galnelor.recipies.adapters.RecipeAdapter;
import com.galnelor.recipies.classes.ConstantsValues;
import com.galnelor.recipies.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds its whole state in onCreateView, so each time the view is recreated the database is
 * queried again and every list is rebuilt from scratch.
 */
public class FragmentRecipeList extends Fragment {

	/**
	 * Row data for the adapter: each map holds the recipe name under "key" and the drawable id, as
	 * a decimal string, under "value".
	 */
	private ArrayList<HashMap<String, String>> list;
	private HashMap<String, String> map;
	private ListView listview_recipe;
	private RecipeAdapter adapters;
	private Typeface face;
	/**
	 * Recipe names from column 1 of the query, in cursor order; row x of the list shows name x.
	 */
	private ArrayList<String> recipeNameList;
	/**
	 * Preparation times from column 2 of the query, handed to the adapter directly rather than
	 * through the row maps.
	 */
	private ArrayList<String> recipeTimeList;
	private String selectedCategory;
	private String selectedCategoryName;
	/**
	 * Stays 0 when the caller's arguments lack the id, and 0 matches no case in either switch
	 * below.
	 */
	private int selectedCatTableId;
	private View view;
	/**
	 * Drawable ids for the selected table, in display order; index x must line up with
	 * recipeNameList index x.
	 */
	private int[] images;
	private String[] values;
	/**
	 * The same ids as images, boxed so the click handler can read the id for the tapped row by its
	 * position.
	 */
	private ArrayList<Integer> imageTag;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The order below matters: getData must set the category fields before initializeVars,
		// whose switches read them, and initializeVars must fill the name list and images before
		// bindRecipesList reads both.
		view = inflater.inflate(R.layout.fragment_recipelist, container, false);
		getData();
		initializeVars();
		bindRecipesList(selectedCategoryName);
		listview_recipe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int clickPosition,
									long arg3) {
				// Relies on the row layout: the row root is a LinearLayout whose second child is a
				// LinearLayout holding the title TextView first and the time TextView second.
				// Changing custom_recipelist without updating these indexes breaks the casts.
				LinearLayout layout_outer = (LinearLayout) arg1;
				LinearLayout layout_inner = (LinearLayout) layout_outer.getChildAt(1);
				TextView txt_title = (TextView) layout_inner.getChildAt(0);
				TextView txt_time = (TextView) layout_inner.getChildAt(1);
				FragmentRecipeDescription fragment = new FragmentRecipeDescription();
				FragmentManager fragmentManager = getFragmentManager();
				Bundle data = new Bundle();//Use bundle to pass data
				data.putString("SELECTED CATEGORY",selectedCategory);
				data.putString("SELECTED CATEGORY NAME",selectedCategoryName);
				data.putString("SELECTED RECIPE NAME",txt_title.getText().toString());
				data.putString("SELECTED RECIPE TIME",txt_time.getText().toString());
				// clickPosition is the adapter row index, which equals the index used for images
				// in bindHashMap. For example, with table id 4 a tap on row 3 sends veg_salad_4.
				data.putInt("SELECTED IMAGE RESOURCE", imageTag.get(clickPosition));
				data.putInt("SELECTED CATEGORY TABLEID",selectedCatTableId);
				// Tells the detail fragment which screen opened it.
				data.putString("CALLING FRAGMENT", "LIST FRAGMENT");
				Log.e("input data in list",selectedCatTableId + "");
				// Stored in a shared static so other screens can show the tapped recipe's title as
				// a header.
				ConstantsValues.HEADER = txt_title.getText().toString();
				fragment.setArguments(data);
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				// Replaces whatever fragment is in content_frame with the detail fragment, under
				// the tag "FragmentRecipeDescription".
				fragmentTransaction.replace(R.id.content_frame, fragment,
						"FragmentRecipeDescription");
				fragmentTransaction.commit();
				// Runs after commit, which only schedules the transaction, so the tapped row's
				// text views still exist here.
				txt_title.setTypeface(face);
				txt_time.setTypeface(face);
			}
		});
		return view;
	}

	/**
	 * Builds the row maps first, because the adapter is created over the filled list; the "key"
	 * and "value" entries map to tv_content and icon in that order.
	 */
	private void bindRecipesList(String selectedCategoryName) {
		bindHashMap(selectedCategoryName);
		adapters = new RecipeAdapter(getActivity(), list, R.layout.custom_recipelist,
				new String[] { "key", "value" }, new int[] {
				R.id.tv_content, R.id.icon }, recipeTimeList);
		listview_recipe.setAdapter(adapters);
	}

	/**
	 * Fills list with one map per recipe, pairing name x with drawable x. Calling it twice would
	 * append duplicate rows, since list is only created in initializeVars.
	 */
	private void bindHashMap(String selectedCategoryName) {
		Log.e("images size", images.length + "");
		// Throws NullPointerException if the caller passes no category name.
		if (selectedCategoryName.equals("MAIN COURSE")) {
			// For this name the row count is fixed at 35 rather than taken from the query. So the
			// query must return at least 35 names, and images must hold at least 35 entries; the
			// main course array holds exactly 35.
			for (int x = 0; x < 35; x++) {
				map = new HashMap<String, String>();
				map.put("key", recipeNameList.get(x));
				map.put("value", Integer.toString(images[x]));
				list.add(map);
				Log.e("in main course cat", "catagero main course");
			}
		} else {
			// The row count follows the query. images must therefore hold at least as many entries
			// as there are names, or images[x] throws ArrayIndexOutOfBoundsException.
			for (int x = 0; x < recipeNameList.size(); x++) {
				map = new HashMap<String, String>();
				map.put("key", recipeNameList.get(x));
				map.put("value", Integer.toString(images[x]));
				list.add(map);
			}
		}
		Log.e("list", list.toString());
	}

	/**
	 * getArguments() must be non-null, so this fragment has to be created with an argument bundle.
	 * A missing string key yields null, which makes the equals calls in the later steps throw.
	 */
	private void getData() {
		selectedCategory = getArguments().getString("SELECTED CATEGORY");
		Log.e("FragmentRecipeList", "selectedCategory= " + selectedCategory);
		selectedCategoryName = getArguments().getString(
				"SELECTED CATEGORY NAME");
		Log.e("FragmentRecipeList", "selectedCategoryName= "
				+ selectedCategoryName);
		selectedCatTableId = getArguments().getInt("SELECTED CATEGORY TABLEID");
		Log.e("selectedCatTableId", "selectedCatTableId= " + selectedCatTableId);
	}

	/**
	 * The list view is looked up in the just-inflated view, so this must run after the inflate in
	 * onCreateView.
	 */
	private void initializeVars() {
		listview_recipe = (ListView) view.findViewById(R.id.listview_recipes);
		list = new ArrayList<HashMap<String, String>>();
		face = Typeface.createFromAsset(getActivity().getAssets(),
				"Signika-Regular.ttf");
		// Names and times are fetched before the images are chosen, and both steps follow the same
		// category and table-id rules.
		setVauesArray();
		setImagesArray();
	}

	/**
	 * Maps the table id to a hard-coded drawable array: ids 1 to 6, 9 and 10 have arrays, and any
	 * other id leaves images unassigned.
	 */
	private void setImagesArray() {
		imageTag = new ArrayList<Integer>();
		// Only the category code "VEG" selects an array.
		if (selectedCategory.equals("VEG")) {
			switch (selectedCatTableId) {
				case 1:// "MAIN COURSE"
					images = new int[] { R.drawable.veg_maincourse_1,
							R.drawable.veg_maincourse_2, R.drawable.veg_maincourse_3,
							R.drawable.veg_maincourse_4, R.drawable.veg_maincourse_5,
							R.drawable.veg_maincourse_6, R.drawable.veg_maincourse_7,
							R.drawable.veg_maincourse_8, R.drawable.veg_maincourse_9,
							R.drawable.veg_maincourse_10, R.drawable.veg_maincourse_11,
							R.drawable.veg_maincourse_12, R.drawable.veg_maincourse_13,
							R.drawable.veg_maincourse_14, R.drawable.veg_maincourse_15,
							R.drawable.veg_maincourse_16, R.drawable.veg_maincourse_17,
							R.drawable.veg_maincourse_18, R.drawable.veg_maincourse_19,
							R.drawable.veg_maincourse_20, R.drawable.veg_maincourse_21,
							R.drawable.veg_maincourse_22, R.drawable.veg_maincourse_23,
							R.drawable.veg_maincourse_24, R.drawable.veg_maincourse_25,
							R.drawable.veg_maincourse_26, R.drawable.veg_maincourse_27,
							R.drawable.veg_maincourse_28, R.drawable.veg_maincourse_29,
							R.drawable.veg_maincourse_30, R.drawable.veg_maincourse_31,
							R.drawable.veg_maincourse_32, R.drawable.veg_maincourse_33,
							R.drawable.veg_maincourse_34, R.drawable.veg_maincourse_35,};
					break;

				case 2:// "BREAKFAST"
					images = new int[] { R.drawable.veg_breakfast_1,
							R.drawable.veg_breakfast_2, R.drawable.veg_breakfast_3,
							R.drawable.veg_breakfast_4, R.drawable.veg_breakfast_5,
							R.drawable.veg_breakfast_6, R.drawable.veg_breakfast_7,
							R.drawable.veg_breakfast_8, R.drawable.veg_breakfast_9,
							R.drawable.veg_breakfast_10, R.drawable.veg_breakfast_11,
							R.drawable.veg_breakfast_12, R.drawable.veg_breakfast_13,
							R.drawable.veg_breakfast_14, R.drawable.veg_breakfast_15,
							R.drawable.veg_breakfast_16, R.drawable.veg_breakfast_17,
							R.drawable.veg_breakfast_18, R.drawable.veg_breakfast_19,
							R.drawable.veg_breakfast_20, R.drawable.veg_breakfast_21,
							R.drawable.veg_breakfast_22, R.drawable.veg_breakfast_23,
							R.drawable.veg_breakfast_24, R.drawable.veg_breakfast_25,
							R.drawable.veg_breakfast_26, R.drawable.veg_breakfast_27,
							R.drawable.veg_breakfast_28, R.drawable.veg_breakfast_29,
							R.drawable.veg_breakfast_30, R.drawable.veg_breakfast_31,
							R.drawable.veg_breakfast_32, R.drawable.veg_breakfast_33,
							R.drawable.veg_breakfast_34, R.drawable.veg_breakfast_35,
							R.drawable.veg_breakfast_36, R.drawable.veg_breakfast_37,
							R.drawable.veg_breakfast_38, R.drawable.veg_breakfast_39,
							R.drawable.veg_breakfast_40 };
					break;

				case 3:// "DESSERT"
					images = new int[] { R.drawable.veg_dessert_1,
							R.drawable.veg_dessert_2, R.drawable.veg_dessert_3,
							R.drawable.veg_dessert_4, R.drawable.veg_dessert_5,
							R.drawable.veg_dessert_6, R.drawable.veg_dessert_7,
							R.drawable.veg_dessert_8, R.drawable.veg_dessert_9,
							R.drawable.veg_dessert_10, R.drawable.veg_dessert_11,
							R.drawable.veg_dessert_12, R.drawable.veg_dessert_13,
							R.drawable.veg_dessert_14, R.drawable.veg_dessert_15,
							R.drawable.veg_dessert_16, R.drawable.veg_dessert_17,
							R.drawable.veg_dessert_18, R.drawable.veg_dessert_19,
							R.drawable.veg_dessert_20, R.drawable.veg_dessert_21,
							R.drawable.veg_dessert_22, R.drawable.veg_dessert_23,
							R.drawable.veg_dessert_24, R.drawable.veg_dessert_25,
							R.drawable.veg_dessert_26, R.drawable.veg_dessert_27,
							R.drawable.veg_dessert_28, R.drawable.veg_dessert_29,
							R.drawable.veg_dessert_30, R.drawable.veg_dessert_31,
							R.drawable.veg_dessert_32, R.drawable.veg_dessert_33};
					break;

				case 4:// "SALAD"
					images = new int[] { R.drawable.veg_salad_1,
							R.drawable.veg_salad_2, R.drawable.veg_salad_3,
							R.drawable.veg_salad_4, R.drawable.veg_salad_5,
							R.drawable.veg_salad_6, R.drawable.veg_salad_7,
							R.drawable.veg_salad_8, R.drawable.veg_salad_9,
							R.drawable.veg_salad_10, R.drawable.veg_salad_11,
							R.drawable.veg_salad_12, R.drawable.veg_salad_13,
							R.drawable.veg_salad_14, R.drawable.veg_salad_15,
							R.drawable.veg_salad_16, R.drawable.veg_salad_17,
							R.drawable.veg_salad_18, R.drawable.veg_salad_19,
							R.drawable.veg_salad_20, R.drawable.veg_salad_21,
							R.drawable.veg_salad_22, R.drawable.veg_salad_23,
							R.drawable.veg_salad_24};
					break;

				case 5:// "SNACK"
					images = new int[] { R.drawable.veg_snack_1,
							R.drawable.veg_snack_2, R.drawable.veg_snack_3,
							R.drawable.veg_snack_4, R.drawable.veg_snack_5,
							R.drawable.veg_snack_6, R.drawable.veg_snack_7,
							R.drawable.veg_snack_8, R.drawable.veg_snack_9,
							R.drawable.veg_snack_10, R.drawable.veg_snack_11,
							R.drawable.veg_snack_12, R.drawable.veg_snack_13,
							R.drawable.veg_snack_14, R.drawable.veg_snack_15,
							R.drawable.veg_snack_16, R.drawable.veg_snack_17,
							R.drawable.veg_snack_18, R.drawable.veg_snack_19,
							R.drawable.veg_snack_20, R.drawable.veg_snack_21,
							R.drawable.veg_snack_22, R.drawable.veg_snack_23,
							R.drawable.veg_snack_24, R.drawable.veg_snack_25,
							R.drawable.veg_snack_26, R.drawable.veg_snack_27,
							R.drawable.veg_snack_28, R.drawable.veg_snack_29,
							R.drawable.veg_snack_30,  R.drawable.veg_snack_31,
							R.drawable.veg_snack_32, R.drawable.veg_snack_33,
							R.drawable.veg_snack_34, R.drawable.veg_snack_35,
							R.drawable.veg_snack_36, R.drawable.veg_snack_37,
							R.drawable.veg_snack_38, R.drawable.veg_snack_39,
							R.drawable.veg_snack_40, R.drawable.veg_snack_41,
							R.drawable.veg_snack_42, R.drawable.veg_snack_43,
							R.drawable.veg_snack_44, R.drawable.veg_snack_45,
							R.drawable.veg_snack_46, R.drawable.veg_snack_47,
							R.drawable.veg_snack_48, R.drawable.veg_snack_49,
							R.drawable.veg_snack_50, R.drawable.veg_snack_51,
							R.drawable.veg_snack_52, R.drawable.veg_snack_53,
							R.drawable.veg_snack_54, R.drawable.veg_snack_55,
							R.drawable.veg_snack_56, R.drawable.veg_snack_57,
							R.drawable.veg_snack_58, R.drawable.veg_snack_59,
							R.drawable.veg_snack_60, R.drawable.veg_snack_61,
							R.drawable.veg_snack_62,  R.drawable.veg_snack_63,
							R.drawable.veg_snack_64, R.drawable.veg_snack_65,
							R.drawable.veg_snack_66, R.drawable.veg_snack_67,
							R.drawable.veg_snack_68, R.drawable.veg_snack_69,
							R.drawable.veg_snack_70, R.drawable.veg_snack_71,
							R.drawable.veg_snack_72, R.drawable.veg_snack_73,
							R.drawable.veg_snack_74, R.drawable.veg_snack_75,
							R.drawable.veg_snack_76, R.drawable.veg_snack_77,};
					break;

				case 6:// "TODDLER"
					images = new int[] { R.drawable.toddler1,
							R.drawable.toddler2, R.drawable.toddler3,
							R.drawable.toddler4, R.drawable.toddler5,
							R.drawable.toddler6, R.drawable.toddler7,
							R.drawable.toddler8, R.drawable.toddler9,
							R.drawable.toddler10, R.drawable.toddler11,
							R.drawable.toddler12, R.drawable.toddler13,
							R.drawable.toddler14, R.drawable.toddler15,
							R.drawable.toddler16, R.drawable.toddler17,
							R.drawable.toddler18, R.drawable.toddler19,
							R.drawable.toddler20, R.drawable.toddler21,
							R.drawable.toddler22, R.drawable.toddler23,
							R.drawable.toddler24, R.drawable.toddler25,
							R.drawable.toddler26, R.drawable.toddler27,
							R.drawable.toddler28, R.drawable.toddler29,};
					break;

				case 9://"BEVERAGES"
					images = new int[] { R.drawable.beverage_1,
							R.drawable.beverage_2, R.drawable.beverage_3,
							R.drawable.beverage_4, R.drawable.beverage_5,
							R.drawable.beverage_6, R.drawable.beverage_7,
							R.drawable.beverage_8, R.drawable.beverage_9,
							R.drawable.beverage_10, R.drawable.beverage_11,
							R.drawable.beverage_12, R.drawable.beverage_13,
							R.drawable.beverage_14, R.drawable.beverage_15,
							R.drawable.beverage_16, R.drawable.beverage_17,
							R.drawable.beverage_18, R.drawable.beverage_19,
							R.drawable.beverage_20, R.drawable.beverage_21,
							R.drawable.beverage_22, R.drawable.beverage_23,
							R.drawable.beverage_24, R.drawable.beverage_25,
							R.drawable.beverage_26, R.drawable.beverage_27,
							R.drawable.beverage_28, R.drawable.beverage_29,
							R.drawable.beverage_30, R.drawable.beverage_31,
							R.drawable.beverage_32, R.drawable.beverage_33,
							R.drawable.beverage_34, R.drawable.beverage_35,
							R.drawable.beverage_36, R.drawable.beverage_37,
							R.drawable.beverage_38, R.drawable.beverage_39,
							R.drawable.beverage_40, R.drawable.beverage_41,
							R.drawable.beverage_42, R.drawable.beverage_43,
							R.drawable.beverage_44, R.drawable.beverage_45,
							R.drawable.beverage_46, R.drawable.beverage_47,
							R.drawable.beverage_48, R.drawable.beverage_49,
							R.drawable.beverage_50, R.drawable.beverage_51,
							R.drawable.beverage_52, R.drawable.beverage_53,
							R.drawable.beverage_54, R.drawable.beverage_55,
							R.drawable.beverage_56, R.drawable.beverage_57,
							R.drawable.beverage_59, R.drawable.beverage_60,
							R.drawable.beverage_61, R.drawable.beverage_62,
							R.drawable.beverage_63, R.drawable.beverage_64,
							R.drawable.beverage_65,};
					break;

				case 10:
					images = new int[] { R.drawable.pickel_1,
							R.drawable.pickel_2, R.drawable.pickel_3,
							R.drawable.pickel_5,
							R.drawable.pickel_7, R.drawable.pickel_8,
							R.drawable.pickel_9, R.drawable.pickel_10,
							R.drawable.pickel_11, R.drawable.pickel_12,
							R.drawable.pickel_13, R.drawable.pickel_14,
							R.drawable.pickel_15, R.drawable.pickel_16,
							R.drawable.pickel_17, R.drawable.pickel_18,
							R.drawable.pickel_19, R.drawable.pickel_20,
							R.drawable.pickel_21, R.drawable.pickel_22,
							R.drawable.pickel_23, R.drawable.pickel_24,
							R.drawable.pickel_25, R.drawable.pickel_26,
							R.drawable.pickel_27, R.drawable.pickel_28,
							R.drawable.pickel_29, R.drawable.pickel_30,
							R.drawable.pickel_31, R.drawable.pickel_32,
							R.drawable.pickel_33, R.drawable.pickel_34,
							R.drawable.pickel_35,
							R.drawable.pickel_38, R.drawable.pickel_39,
							R.drawable.pickel_40, R.drawable.pickel_41,
							R.drawable.pickel_42, R.drawable.pickel_43,
							R.drawable.pickel_44, R.drawable.pickel_45,
							R.drawable.pickel_46, R.drawable.pickel_47,
							R.drawable.pickel_48, R.drawable.pickel_49,
							R.drawable.pickel_50, R.drawable.pickel_51,
							R.drawable.pickel_52, R.drawable.pickel_53,
							R.drawable.pickel_54, R.drawable.pickel_55,
							R.drawable.pickel_56, R.drawable.pickel_58,
							R.drawable.pickel_59, R.drawable.pickel_60,
							R.drawable.pickel_61, R.drawable.pickel_62,
							R.drawable.pickel_63, R.drawable.pickel_64,
							R.drawable.pickel_65, R.drawable.pickel_66,
							R.drawable.pickel_67, R.drawable.pickel_68,
							R.drawable.pickel_69, R.drawable.pickel_70, R.drawable.pickel_71,};
					break;

				default:
					break;
			}
		}
		// images.length needs images to be set, which happens only for category "VEG" with one of
		// the table ids listed in the switch above.
		Log.e("abcd", "images length= " + images.length);
		// Copies each id in array order, so imageTag.get(i) equals images[i].
		for (int i = 0; i < images.length; i++) {
			imageTag.add(images[i]);
		}
	}

	/**
	 * Fills the name and time lists for table ids 1 to 6, 9 and 10 under category "VEG". Every
	 * case passes the same id it matched, and any other input leaves both lists empty.
	 */
	private void setVauesArray() {
		// The lists are created new on each call, so a rebuilt view does not add rows to the old
		// ones.
		recipeTimeList = new ArrayList<String>();
		recipeNameList = new ArrayList<String>();
		String tablename = "VEG";

		if (selectedCategory.equals("VEG")) {
			switch (selectedCatTableId) {
				case 1:
					int tableid_no = 1;
					fetchRecipeNameTime(tablename, tableid_no);
					break;

				case 2:
					tableid_no = 2;
					fetchRecipeNameTime(tablename, tableid_no);
					break;

				case 3:
					tableid_no = 3;
					fetchRecipeNameTime(tablename, tableid_no);
					break;

				case 4:
					tableid_no = 4;
					fetchRecipeNameTime(tablename, tableid_no);
					break;

				case 5:
					tableid_no = 5;
					fetchRecipeNameTime(tablename, tableid_no);
					break;

				case 6:
					tableid_no = 6;
					fetchRecipeNameTime(tablename, tableid_no);
					break;

				case 9:
					tableid_no = 9;
					fetchRecipeNameTime(tablename, tableid_no);
					break;

				case 10:
					tableid_no = 10;
					fetchRecipeNameTime(tablename, tableid_no);
					break;

				default:
					break;
			}
		}
	}

	/**
	 * Opens the database, reads every row for the given table id into the name and time lists,
	 * then closes the cursor and the database. Other methods here only read the two lists after it
	 * returns.
	 */
	private void fetchRecipeNameTime(String tablename, int tableid_no) {
		DatabaseHandler.openDatabase(getActivity());
		Cursor cursor =
				DatabaseHandler.fetchRecipeNameTimeByCat(getActivity(),tableid_no);
		// A new cursor sits before its first row. For an empty result isAfterLast is already true,
		// so the loop is skipped and both lists stay empty.
		if (!cursor.isAfterLast()) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				// Names and times are added in the same pass, so both lists always have the same
				// length and the same order.
				recipeNameList.add(cursor.getString(1));
				recipeTimeList.add(cursor.getString(2));
				cursor.moveToNext();
			}
		}
		Log.e("timelist size", recipeTimeList.size() + "");
		Log.v("timelist size", "" + recipeTimeList);
		Log.e("namelist size", "" + recipeNameList);
		// The cursor is closed before the database is closed, because it reads from that database.
		cursor.close();
		DatabaseHandler.closeDatabase(getActivity());
	}
}
