/*
 * Shows a user-composed recipe whose image arrives as encoded bytes in the arguments and whose
 * ingredients and directions come from the COMPOSE_RECIPE table, matched by recipe name and time.
 * onCreateView binds the views, reads the arguments, decodes the image, fills the text, then wires
 * the share and review buttons, while the favourite button stays hidden.
 */
package com.galnelor.recipies.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.galnelor.recipies.classes.ReviewHandler;
import com.galnelor.recipies.database.DatabaseHandler;

public class FragmentRecipeDescriptionMyRecipe extends Fragment
{

	private View view;
	private String selectedCategory ;
	/**
	 * Encoded image bytes from the SELECTED IMAGE RESOURCE argument, decoded into a Bitmap rather
	 * than used as a resource id.
	 */
	private byte[] imageResource;
	private String selectedRecipeName,selectedRecipeTime;
	private ImageView img_recipe;
	private TextView txt_ingredients,txt_direction;
	private String selectedCategoryName;
	private Button btn_share,btn_review,btn_favourite;
	private Typeface face;
	
	public FragmentRecipeDescriptionMyRecipe()
	{
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		view = inflater.inflate(R.layout.fragment_myrecipedescription, container, false);
		// initializeVars must run first so the views exist, and getPreviousData must come before
		// the image and text steps that read its fields.
		initializeVars();
		getPreviousData();
		setRecipeImage(imageResource);
		fetchRecipeIngredientsDescription();

		btn_share.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				share();
			}
		});
	
		btn_review.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ReviewHandler.startReview(getActivity());
			}
		});
		
		
		return view;
	}

	/**
	 * Shares only the ingredients and directions as plain text, through the system chooser so the
	 * user picks the receiving app.
	 */
	private void share()
	{
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(
				Intent.EXTRA_TEXT,
				"Ingredient \n" + txt_ingredients.getText() + " \n  \n "
						+ "\nDirection \n" + txt_direction.getText());
		sendIntent.setType("text/plain");
		
		startActivity(Intent.createChooser(sendIntent, "Share  To...."));
		
	}

	private void fetchRecipeIngredientsDescription()
	{
		DatabaseHandler.openDatabase(getActivity());
		
		String tablename = "COMPOSE_RECIPE";
		 // Rows must match both name and time; if several match, each overwrites the texts,
		 // leaving the last row's columns 5 and 6.
		 Cursor res =DatabaseHandler.fetchMyRecipe(getActivity(), tablename, selectedRecipeName,selectedRecipeTime);
	
		if(!res.isAfterLast()){
			res.moveToFirst();
			while(!res.isAfterLast()){
				txt_ingredients.setText(res.getString(5));
				txt_direction.setText(res.getString(6));
				res.moveToNext();
			}
		}
		res.close();
		DatabaseHandler.closeDatabase(getActivity());
	}

	private void setRecipeImage(byte[] imageResource2)
	{
		
		// A null array throws here, so the image argument must be present; bytes BitmapFactory
		// cannot decode give null, which setImageBitmap shows as no image.
		Bitmap b1  = BitmapFactory.decodeByteArray(imageResource2, 0, imageResource2.length);
		 img_recipe.setImageBitmap(b1);
		
	}

	private void getPreviousData()
	{
		selectedCategory= getArguments().getString("SELECTED CATEGORY");
		selectedCategoryName= getArguments().getString("SELECTED CATEGORY NAME");
		imageResource = getArguments().getByteArray("SELECTED IMAGE RESOURCE");
		selectedRecipeName = getArguments().getString("SELECTED RECIPE NAME");
		selectedRecipeTime = getArguments().getString("SELECTED RECIPE TIME");
		
		Log.e("getPreviousData", " imageResource= "+imageResource);
	}

	private void initializeVars()
	{
	 
		img_recipe=(ImageView) view.findViewById(R.id.img_recipe);
		txt_ingredients =(TextView) view.findViewById(R.id.txt_ingredients);
		TextView textView_heading_ingredients=(TextView) view.findViewById(R.id.txt_heading_ingredients);
		TextView textView_heading_direction=(TextView)view.findViewById(R.id.txt_heading_direction);
		// the font must be loaded before the headings use it
		face = Typeface.createFromAsset(getActivity().getAssets(), "Signika-Regular.ttf");
		textView_heading_direction.setTypeface(face);
		textView_heading_ingredients.setTypeface(face);
		txt_direction =(TextView) view.findViewById(R.id.txt_direction);
		btn_share=(Button) view.findViewById(R.id.btn_share);
		btn_review=(Button) view.findViewById(R.id.btn_review);
		btn_favourite=(Button) view.findViewById(R.id.btn_favourite);
		// Hidden unconditionally; this screen attaches no favourite listener.
		btn_favourite.setVisibility(View.GONE);
		txt_ingredients.setTypeface(face);
		txt_direction.setTypeface(face);
	}
}
