/*
 * Shows one recipe from its fragment arguments: the drawable image, the ingredients and directions
 * read from the database by name, and share, review and favourite buttons. onCreateView binds the
 * views, reads the arguments, fills the image and text, then loads favourite image ids so the
 * favourite button can start in its on state. A favourite is keyed by its image resource id: a
 * click reloads ids from the FAVOURITES table and inserts only when imageResource is not among
 * them.
 */
package com.galnelor.recipies.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnelor.recipies.R;
import com.galnelor.recipies.classes.ConstantsValues;
import com.galnelor.recipies.classes.FunctionsRecipe;
import com.galnelor.recipies.classes.ReviewHandler;
import com.galnelor.recipies.database.DatabaseHandler;

import java.util.ArrayList;

public class FragmentRecipeDescription extends Fragment {

	private View view;
	private String selectedCategory, callByFragment;
	/**
	 * imageResource is a drawable resource id given to setImageResource; the same int is what
	 * favourites are stored and matched by.
	 */
	private int imageResource, selectedCategoryTableId;
	private String selectedRecipeName, selectedRecipeTime;
	private ImageView img_recipe;
	private TextView txt_ingredients, txt_direction;
	private String selectedCategoryName;
	private Button btn_share, btn_review, btn_favourite;
	private Typeface face;
	/**
	 * Image ids loaded once in initializeVars, used only to decide whether the favourite button
	 * starts as fav_on.
	 */
	private ArrayList<Integer> temp_list_imageid = new ArrayList<Integer>();

	/**
	 * Ids from column 1 of FAVOURITES; fetchRecipeImageId appends without clearing, so after
	 * startup and each click ids repeat, which the membership scan tolerates.
	 */
	private ArrayList<Integer> list_imageid;
	private int fetched_imageid;

	public FragmentRecipeDescription() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_recipedescription, container,
				false);
		// Order matters: initializeVars binds btn_favourite before getPreviousData may hide it,
		// and getPreviousData sets imageResource, selectedCategory and selectedRecipeName before
		// the image and text are filled.
		initializeVars();
		getPreviousData();
		setRecipeImage(imageResource);
		fetchRecipeIngredientsDescription();
		fetchRecipeImageId();
		// For example, with loaded ids [3, 9] and imageResource 9 the button starts as fav_on.
		if (temp_list_imageid.contains(imageResource)) {
			btn_favourite.setBackgroundResource(R.drawable.fav_on);
		}

		btn_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				share();

			}
		});

		btn_review.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ReviewHandler.startReview(getActivity());
			}
		});
		btn_favourite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Reloads favourites so a recipe added after the view was built is also seen.
				fetchRecipeImageId();
				Log.e("btn_favourite",
						"fetched_imageid= " + fetched_imageid
								+ " imageResource= " + imageResource);
				Log.e("size of list ", list_imageid.size() + "");
				int flag = 0;

				// With ids [4, 7] and imageResource 7, flag becomes 1 and only an alert is shown;
				// with imageResource 5 the loop ends at flag 0 and the recipe is inserted.
				if (list_imageid.size() >= 1) {
					for (int i = 0; i < list_imageid.size(); i++) {
						int x_imageid = list_imageid.get(i);
						Log.e("imageid in lists........", "" + fetched_imageid);
						if (x_imageid == imageResource) {
							Log.e("in block", temp_list_imageid.toString());
							flag = 1;
							break;
						}
					}

					if (flag == 1) {
						FunctionsRecipe
								.ShowAlert(
										getActivity(),
										"Recipe already exists to your favourites.");
					} else if (flag == 0) {
						insetIntoFavourites();
						FunctionsRecipe
								.ShowAlert(getActivity(),
										"Recipe successfully added to your favourites.");
						btn_favourite.setBackgroundResource(R.drawable.fav_on);
					}
				}
				// An empty table can hold no match, so the recipe is inserted directly.
				if (list_imageid.size() == 0) {
					insetIntoFavourites();
					FunctionsRecipe
							.ShowAlert(getActivity(),
									"Recipe successfully added to your favourites.");
					btn_favourite.setBackgroundResource(R.drawable.fav_on);
				}
			}
		});
		return view;
	}

	/**
	 * Saves the ingredients and directions as currently shown, so it relies on the texts having
	 * been filled from the database.
	 */
	private void insetIntoFavourites() {

		Log.e("insetIntoFavourites", "imageResource= " + imageResource);
		DatabaseHandler.insert_favourites(getActivity(), selectedRecipeName,
				imageResource, txt_ingredients.getText().toString(),
				txt_direction.getText().toString(), selectedRecipeTime,
				selectedCategory, selectedCategoryName);
	}

	private void fetchRecipeImageId() {
		Cursor res;
		DatabaseHandler.openDatabase(getActivity());
		res = DatabaseHandler.fetchRecipeImageId(getActivity(),
				"FAVOURITES");
		// An empty cursor skips the loop; otherwise each row's column 1 is appended in row order.
		if (!res.isAfterLast()) {
			res.moveToFirst();
			while (!res.isAfterLast()) {
				fetched_imageid = res.getInt(1);
				Log.e("sabfvnvbkdglkd", fetched_imageid + "");
				list_imageid.add(fetched_imageid);
				Log.e("list in cursur", list_imageid.toString());
				res.moveToNext();
			}
		}
		res.close();
		DatabaseHandler.closeDatabase(getActivity());

	}

	/**
	 * selectedCategory must be non-null; only VEG triggers a lookup, any other category leaves the
	 * texts as the layout sets them.
	 */
	private void fetchRecipeIngredientsDescription() {
		DatabaseHandler.openDatabase(getActivity());
		String tablename = "";

		if (selectedCategory.equals("VEG")) {
			tablename = "VEG";
			fetchRecipe(tablename, selectedRecipeName);
		}
	}

	/**
	 * The lookup is by recipe name alone; if several rows match, each overwrites the texts, so the
	 * last row's columns 3 and 4 remain.
	 */
	private void fetchRecipe(String table_name, String selectedRecipeName) {
		DatabaseHandler databaseHandler = new DatabaseHandler();
		Cursor res;
		DatabaseHandler.openDatabase(getActivity());
		res = databaseHandler.fetchRecipeByName(getActivity(), selectedRecipeName);

		if (!res.isAfterLast()) {
			res.moveToFirst();
			while (!res.isAfterLast()) {
				txt_ingredients.setText(res.getString(3));
				txt_direction.setText(res.getString(4));
				res.moveToNext();
			}
		}
		res.close();
		DatabaseHandler.closeDatabase(getActivity());
	}

	private void share() {

		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(
				Intent.EXTRA_TEXT,
				"Recipe Name:  "+selectedRecipeName+"\n" + 
		        "Ingredient \n" + txt_ingredients.getText() + " \n  \n " +
				"\nDirection \n" + txt_direction.getText());
		sendIntent.setType("text/plain");
		
		startActivity(Intent.createChooser(sendIntent, "Share  To...."));
		
	}

	private void setRecipeImage(int imageResource2) {
		img_recipe.setImageResource(imageResource2);
	}

	/**
	 * Arguments must include a non-null CALLING FRAGMENT, since equals is called on it; FAVOURITE
	 * FRAGMENT hides the favourite button, LIST FRAGMENT shows it, any other value leaves the
	 * layout's setting.
	 */
	private void getPreviousData() {
		selectedCategory = getArguments().getString(
				"SELECTED CATEGORY");
		selectedCategoryName = getArguments().getString(
				"SELECTED CATEGORY NAME");
		imageResource = getArguments().getInt(
				"SELECTED IMAGE RESOURCE");
		selectedRecipeName = getArguments().getString(
				"SELECTED RECIPE NAME");
		selectedRecipeTime = getArguments().getString(
				"SELECTED RECIPE TIME");
		selectedCategoryTableId = getArguments().getInt(
				"SELECTED CATEGORY TABLEID");
		callByFragment = getArguments().getString(
				"CALLING FRAGMENT");
		if (callByFragment.equals("FAVOURITE FRAGMENT")) {
			btn_favourite.setVisibility(View.GONE);
		} else if (callByFragment.equals("LIST FRAGMENT")) {
			btn_favourite.setVisibility(View.VISIBLE);
		}
	}

	private void initializeVars() {
		img_recipe = (ImageView) view.findViewById(R.id.img_recipe);
		txt_ingredients = (TextView) view.findViewById(R.id.txt_ingredients);
		txt_direction = (TextView) view.findViewById(R.id.txt_direction);
		btn_share = (Button) view.findViewById(R.id.btn_share);
		btn_review = (Button) view.findViewById(R.id.btn_review);
		btn_favourite = (Button) view.findViewById(R.id.btn_favourite);

		TextView txt_heading_ingredients = (TextView) view
				.findViewById(R.id.txt_heading_ingredients);
		TextView txt_heading_direction = (TextView) view
				.findViewById(R.id.txt_heading_direction);

		// Publishes the recipe name through the shared ConstantsValues.HEADER field.
		ConstantsValues.HEADER = getArguments().getString("SELECTED RECIPE NAME");
		list_imageid = new ArrayList<Integer>();
		face = Typeface.createFromAsset(getActivity().getAssets(),
				"Signika-Regular.ttf");
		txt_direction.setTypeface(face);
		txt_ingredients.setTypeface(face);
		txt_heading_ingredients.setTypeface(face);
		txt_heading_direction.setTypeface(face);

		// Loads the image ids that onCreateView checks to set the initial favourite state.
		DatabaseHandler databaseHandler = new DatabaseHandler();
		DatabaseHandler.openDatabase(getActivity());
		temp_list_imageid = databaseHandler.getAllimageId(getActivity());

	}
}
