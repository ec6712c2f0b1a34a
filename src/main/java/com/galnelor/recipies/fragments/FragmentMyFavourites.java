/*
 * Lists the recipes saved in the FAVOURITES table and opens a recipe's description when its row is
 * tapped. onCreateView calls initializeVars, fetchFavourites and bindFavouritesList in that order.
 * The fetch fills five parallel lists from one cursor, bindHashMap turns names and image ids into
 * row maps, and favRecipeAdapter displays them. If there are no rows, txt_show is made visible
 * instead of the list. A tap reads title and time from the row's views, takes category, category
 * name and image id from the lists by position, and replaces the content frame with
 * FragmentRecipeDescription.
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
import com.galnelor.recipies.adapters.favRecipeAdapter;
import com.galnelor.recipies.classes.ConstantsValues;
import com.galnelor.recipies.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentMyFavourites extends Fragment{

	private View view;	
	private TextView txt_show;
	private ListView listview_recipe,listview_favourites;
	/**
	 * Together with recipeTimeList and recipeImageId these are parallel: index x in each comes
	 * from the same cursor row.
	 */
	private ArrayList<String> recipeNameList,recipeCategory,recipeCategoryName;
	private ArrayList<String> recipeTimeList;
	private ArrayList<Integer> recipeImageId;
	private ArrayList<HashMap<String, String>> list;
	private HashMap<String, String> map;
	private Typeface face,face_semibold;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_myfavourites, container,false);
		
		initializeVars();
		
		fetchFavourites();
		bindFavouritesList();
		
		listview_favourites.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				LinearLayout layout,layout_inner;
				layout = (LinearLayout) view;
				
				// The row's second child must be a LinearLayout holding the title at index 0 and
				// the time at index 1.
				layout_inner = (LinearLayout) layout.getChildAt(1);
				TextView txt_title = (TextView) layout_inner.getChildAt(0);
				TextView txt_time = (TextView) layout_inner.getChildAt(1);
				
				
				FragmentRecipeDescription fragment = new FragmentRecipeDescription();
				FragmentManager fragmentManager = getFragmentManager();
				Bundle data = new Bundle();	
				
				// position can index the parallel lists because bindHashMap builds the adapter
				// rows in the same order the cursor filled them.
				data.putString("SELECTED CATEGORY", recipeCategory.get(position));
				data.putString("SELECTED CATEGORY NAME", recipeCategoryName.get(position));
				data.putString("SELECTED RECIPE NAME", txt_title.getText().toString());
				data.putString("SELECTED RECIPE TIME", txt_time.getText().toString());
				data.putInt("SELECTED IMAGE RESOURCE", recipeImageId.get(position));
				data.putString("CALLING FRAGMENT", "FAVOURITE FRAGMENT");
				ConstantsValues.HEADER = txt_title.getText().toString();
				
				fragment.setArguments(data);	
				
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				
				fragmentTransaction.replace(R.id.content_frame, fragment,"FragmentRecipeDescriptionFromMyFavourites");
				fragmentTransaction.commit();

				// The fonts are set on the tapped row's views after the transaction is committed.
				txt_title.setTypeface(face_semibold);
				txt_time.setTypeface(face);
			}
		});
		
		return view;
	}

	private void bindFavouritesList() {
		// Every loop pass adds to all five lists, so checking the size of any one of them tells
		// whether any favourites were found.
		if(recipeImageId.size()>0){
			bindHashMap();
			
	    	favRecipeAdapter adapters = new favRecipeAdapter(getActivity(),list,
	    			R.layout.custom_recipelist,
	    			new String[] {"key","value"},new int[]{R.id.txt_recipetitle,R.id.img_recipe},recipeTimeList,txt_show);
	    	
	    	listview_favourites.setAdapter(adapters);
		}
    	else
    	{
    		// With no favourites, no adapter is set and the message view takes the list's place.
    		txt_show.setVisibility(View.VISIBLE);
    		listview_favourites.setVisibility(View.GONE);
    	}
	}
	
	private void bindHashMap() {
		// Runs to the size of recipeNameList, which always equals the size of recipeImageId since
		// both grow in the same loop.
		for(int x=0;x<recipeNameList.size();x++)
		{
		    map = new HashMap<String,String>();
		    map.put("key", recipeNameList.get(x));
		    map.put("value", Integer.toString(recipeImageId.get(x)));
		    list.add(map);
		}
	}
	
	private void fetchFavourites() {
		recipeNameList = new ArrayList<String>();
		recipeTimeList = new ArrayList<String>();
		recipeImageId = new ArrayList<Integer>();
		recipeCategory = new ArrayList<String>();
		recipeCategoryName = new ArrayList<String>();

		String rec_name;
		// The database stays open only while the cursor is read, and it is closed at the end of
		// this method.
		DatabaseHandler.openDatabase(getActivity());
		
		Cursor cursor = DatabaseHandler.fetchRecipeImageId(getActivity(), "FAVOURITES");
		// An empty cursor reports isAfterLast as true, so with no FAVOURITES rows the loop is
		// skipped and the lists stay empty.
		if(!cursor.isAfterLast())
		{
			cursor.moveToFirst();
			while(cursor.isAfterLast() == false)
			{
				// Columns are read by position: 1 is the image id, 2 the name, 5 the time, 6 the
				// category and 7 the category name, so a change in the table's column order
				// changes what lands in each list.
				rec_name = cursor.getString(2);
				recipeNameList.add(rec_name);
				 
				recipeTimeList.add(cursor.getString(5));
				recipeImageId.add(cursor.getInt(1));
				recipeCategory.add(cursor.getString(6));
				recipeCategoryName.add(cursor.getString(7));
				Log.e("fetchFavourites","title= "+cursor.getString(2)+" time= "+ cursor.getString(5)
						+" imageid= "+ cursor.getInt(1) + " category= "+ cursor.getString(6)
						+" categoryname= "+ cursor.getString(7));
				 
				cursor.moveToNext();
			}
		}
		// The cursor is closed before the database, so it is never read after its database has
		// gone.
		cursor.close();
		DatabaseHandler.closeDatabase(getActivity());
		
	}
	private void initializeVars() {
		txt_show = (TextView)view.findViewById(R.id.txt_show);
		listview_favourites = (ListView)view.findViewById(R.id.listview_favourites);
		list = new ArrayList<HashMap<String,String>>();
		// Both fonts are loaded from assets once per view creation and reused by every row click.
		face = Typeface.createFromAsset(getActivity().getAssets(), "Signika-Regular.ttf");
		face_semibold = Typeface.createFromAsset(getActivity().getAssets(), "Signika-Semibold.ttf");
		txt_show.setTypeface(face);
	}

}
