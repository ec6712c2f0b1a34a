/*
 * Lists the user's own recipes from the COMPOSE_RECIPE table, keeping each row's picture as a byte
 * blob rather than a drawable id. onCreateView calls initializeVars, fetchMyRecipes and
 * bindMyRecipesList in that order. The fetch fills five parallel lists from one cursor,
 * bindHashMap turns names and times into row maps, and MyRecipeAdapter gets those maps along with
 * the blob list. If there are no rows, txt_show is shown instead of the list. A tap sends title,
 * time, category, category name and the image bytes to FragmentRecipeDescriptionMyRecipe, which
 * replaces the content frame.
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
import com.galnelor.recipies.adapters.MyRecipeAdapter;
import com.galnelor.recipies.classes.ConstantsValues;
import com.galnelor.recipies.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentMyRecipes extends Fragment{

	private View view;
	private TextView txt_show;
	private ListView listview_myrecipes;
	private ArrayList<String> recipeNameList,recipeCategory,recipeCategoryName;
	private ArrayList<String> recipeTimeList;
	/**
	 * Holds the byte arrays returned by getBlob, typed as Object and cast back to byte[] when a
	 * row is tapped.
	 */
	private ArrayList<Object> recipeImageBytes;
	private ArrayList<HashMap<String, String>> list;
	private HashMap<String, String> map;
	private Typeface face;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_myrecipes, container,false);
		
		initializeVars();
		
		fetchMyRecipes();
		bindMyRecipesList();
		
		listview_myrecipes.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				LinearLayout layout,layout_inner;
				layout = (LinearLayout) view;
				
				// The row's second child must be a LinearLayout holding the title at index 0 and
				// the time at index 1, the same shape as in the favourites screen.
				layout_inner = (LinearLayout) layout.getChildAt(1);
				TextView txt_title = (TextView) layout_inner.getChildAt(0);
				TextView txt_time = (TextView) layout_inner.getChildAt(1);
				
				txt_title.setTypeface(face);
				txt_time.setTypeface(face);
				
				FragmentRecipeDescriptionMyRecipe fragment = new FragmentRecipeDescriptionMyRecipe();
				FragmentManager fragmentManager = getFragmentManager();
				Bundle data = new Bundle();	
				
				data.putString("SELECTED CATEGORY", recipeCategory.get(position));
				data.putString("SELECTED CATEGORY NAME", recipeCategoryName.get(position));
				data.putString("SELECTED RECIPE NAME", txt_title.getText().toString());
				data.putString("SELECTED RECIPE TIME", txt_time.getText().toString());
				// The cast holds because fetchMyRecipes adds only getBlob results to this list,
				// and position matches because the rows are bound in cursor order.
				data.putByteArray("SELECTED IMAGE RESOURCE", (byte[]) recipeImageBytes.get(position));
				ConstantsValues.HEADER = txt_title.getText().toString();
				
				fragment.setArguments(data);	
				
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				
				fragmentTransaction.replace(R.id.content_frame, fragment,"FragmentRecipeDescriptionMyRecipe");
				fragmentTransaction.commit();
			}
		});
		
		return view;
	}

	private void bindMyRecipesList() {
		// All five lists grow together, so an empty blob list means no recipes were found.
		if(recipeImageBytes.size()>0){
			bindHashMap();
			
			MyRecipeAdapter adapters = new MyRecipeAdapter(getActivity(),list,
					R.layout.custom_recipelist,
					new String[] {"key","value"},new int[]{R.id.txt_recipetitle,R.id.txt_recipetime},recipeImageBytes);
			
			listview_myrecipes.setAdapter(adapters);
		}
    	else
    	{
    		// With no recipes, no adapter is set and the message view takes the list's place.
    		txt_show.setVisibility(View.VISIBLE);
    		listview_myrecipes.setVisibility(View.GONE);
    	}
	}
	
	private void bindHashMap() {
		// recipeTimeList has the same size as recipeNameList because both grow in the same loop,
		// so get(x) stays in range.
		for(int x=0;x<recipeNameList.size();x++)
		{
		    map = new HashMap<String,String>();
		    map.put("key", recipeNameList.get(x));
		    map.put("value", recipeTimeList.get(x));
		    list.add(map);
		}
	}
	
	private void fetchMyRecipes() {
		recipeNameList = new ArrayList<String>();
		recipeTimeList = new ArrayList<String>();
		recipeImageBytes = new ArrayList<Object>();
		recipeCategory = new ArrayList<String>();
		recipeCategoryName = new ArrayList<String>();

		DatabaseHandler.openDatabase(getActivity());
		
		// Columns are read by position: 0 is the image blob, 1 the name, 2 the time, 3 the
		// category and 4 the category name.
		Cursor cursor = DatabaseHandler.fetchMyRecipe(getActivity(), "COMPOSE_RECIPE",null,null);
		// An empty cursor reports isAfterLast as true, so the loop is skipped and the empty-list
		// branch of bindMyRecipesList takes over.
		if(!cursor.isAfterLast())
		{
			cursor.moveToFirst();
			while(cursor.isAfterLast() == false)
			{
				recipeNameList.add(cursor.getString(1));
				recipeTimeList.add(cursor.getString(2));
				recipeImageBytes.add(cursor.getBlob(0));
				recipeCategory.add(cursor.getString(3));
				recipeCategoryName.add(cursor.getString(4));

				Log.e("fetchMyRecipes","title= "+cursor.getString(1)+" time= "+ cursor.getString(2)
						+" imageid= "+ cursor.getBlob(0) + " category= "+ cursor.getString(3)
						+" categoryname= "+ cursor.getString(4));
				 
				cursor.moveToNext();
			}
		}
		// The cursor is closed before the database, which is closed at the end of this method.
		cursor.close();
		
		DatabaseHandler.closeDatabase(getActivity());
	}
	
	
	private void initializeVars() {
		txt_show = (TextView)view.findViewById(R.id.txt_show);
	
		listview_myrecipes = (ListView)view.findViewById(R.id.listview_myrecipe);
		// A fresh list on every view creation keeps a recreated view from showing duplicate rows.
		list = new ArrayList<HashMap<String,String>>();
		face = Typeface.createFromAsset(getActivity().getAssets(), "Signika-Regular.ttf");
		txt_show.setTypeface(face);
	}

}
