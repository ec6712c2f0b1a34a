/*
 * Shows a fixed list of eight food categories, each row pairing a label with a drawable selector,
 * and opens that category's recipe list when a row is tapped. onCreateView calls initializeVars to
 * fill the label and drawable arrays, then bindHashMap to turn them into one map per row, then
 * BindVegList to hand those maps to a CategoryAdapter, and each step needs the one before it. The
 * click listener reads the label back from the tapped row and maps it to a table id. It stores the
 * name in ConstantsValues.HEADER and shared preferences, then replaces the content frame with a
 * FragmentRecipeList carrying those values.
 */
package com.galnelor.recipies.fragments;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnelor.recipies.R;
import com.galnelor.recipies.adapters.CategoryAdapter;
import com.galnelor.recipies.classes.ConstantsValues;
import com.galnelor.recipies.classes.MySharedPref;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentHome extends Fragment{
	private View view;
	private CategoryAdapter adapters;
	private TextView txt_ActionBar;
	
	/**
	 * Only listview_veg gets an adapter and a click listener here, and listview_nonveg is kept
	 * hidden.
	 */
	private ListView listview_veg,listview_nonveg;
	private ArrayList<HashMap<String, String>> list;
	private HashMap<String, String> map;
	/**
	 * values and images are parallel: index x of one belongs with index x of the other in the same
	 * row.
	 */
	private String[] values;
	private int[] images;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_home, container,false);
		
		initializeVars();
		
		listview_nonveg.setVisibility(View.GONE);
		listview_veg.setVisibility(View.VISIBLE);
		bindHashMap();
		BindVegList();
		
		listview_veg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// kept between clicks; an unknown category reuses the previous table id
			private int tableid_bundle;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				String category_name;
				
				// The row view must be a LinearLayout whose first child is a RelativeLayout with
				// the category TextView at index 1, or these casts throw ClassCastException.
				LinearLayout layout = (LinearLayout) view;
				RelativeLayout layout_inner = (RelativeLayout) layout.getChildAt(0);
				TextView txt_name =(TextView)layout_inner.getChildAt(1);
				// The category comes from the row's text, not from position, so the label must
				// match one of the strings below exactly.
				category_name = txt_name.getText().toString();
				Log.e("...", "veg category_name= "+category_name);
				
				FragmentRecipeList fragment = new FragmentRecipeList();
				FragmentManager fragmentManager = getFragmentManager();
				Bundle data = new Bundle();	
				
				data.putString("SELECTED CATEGORY", "VEG");
				data.putString("SELECTED CATEGORY NAME", category_name);
				ConstantsValues.HEADER = category_name;
				MySharedPref.getInstance(getActivity()).setString("SELECTED CATEGORY NAME", category_name);
				// Ids jump from 6 to 9, so BEVERAGES is 9 and PICKLES is 10, the same numbers as
				// the suffixes of their drawables in initializeVars. On a first click with an
				// unknown name the field still holds its default of 0.
				if(category_name.equals("MAIN COURSE"))
					tableid_bundle = 1;
				else if(category_name.equals("BREAKFAST"))
					tableid_bundle = 2;
				else if(category_name.equals("DESSERT"))
					tableid_bundle = 3;
				else if(category_name.equals("SALAD"))
					tableid_bundle = 4;
				else if(category_name.equals("SNACKS"))
					tableid_bundle = 5;
				else if(category_name.equals("TODDLER"))
					tableid_bundle = 6;
				else if(category_name.equals("BEVERAGES"))
					tableid_bundle = 9;
				else if(category_name.equals("PICKLES"))
					tableid_bundle = 10;
				
				// For example, tapping "DESSERT" puts 3 here.
				data.putInt("SELECTED CATEGORY TABLEID", tableid_bundle);
				fragment.setArguments(data);	
				
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				
				// replace removes whatever fragment is in content_frame, and since addToBackStack
				// is not called the back key does not return to this list.
				fragmentTransaction.replace(R.id.content_frame, fragment,"FragmentRecipeList");
				fragmentTransaction.commit();
				
			}
		});
		
		return view;
	}

	private void BindVegList() {
		// The adapter binds "key" to tv_content and "value" to icon, where value is a drawable id
		// stored as a string.
		adapters = new CategoryAdapter(getActivity(),list,
    			R.layout.custom_categories,
    			new String[] {"key","value"},new int[]{R.id.tv_content,R.id.icon});
        listview_veg.setAdapter(adapters);
	}

	private void bindHashMap() {
			// The loop runs to values.length, so images must have at least as many entries or
			// images[x] throws ArrayIndexOutOfBoundsException.
			for(int x=0;x<values.length;x++)
			{
			    // A new map is needed on each pass, because list keeps references and reusing one
			    // map would make every row show the last category.
			    map = new HashMap<String,String>();
			    map.put("key", values[x]);
			    map.put("value", Integer.toString(images[x]));
			    list.add(map);
			}
		}

	private void initializeVars() {
		listview_veg = (ListView)view.findViewById(R.id.listview_veg);
		listview_nonveg = (ListView)view.findViewById(R.id.listview_nonveg);
		
		// A fresh list on every onCreateView keeps a recreated view from showing duplicate rows.
		list = new ArrayList<HashMap<String,String>>();
		values = new String[] { "MAIN COURSE", "BREAKFAST",
							    "DESSERT", "SALAD","SNACKS","TODDLER","BEVERAGES","PICKLES" };
		images = new int[] { R.drawable.selector_categorybg1,
									 R.drawable.selector_categorybg2,
									 R.drawable.selector_categorybg3,
									 R.drawable.selector_categorybg4,
									 R.drawable.selector_categorybg5,
									 R.drawable.selector_categorybg6,
									 R.drawable.selector_categorybg9,
									 R.drawable.selector_categorybg10
				};
		
	}

	/**
	 * Loads Signika-Regular from the app's assets and applies it to txt_ActionBar.
	 */
	private void setFace() {
			Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "Signika-Regular.ttf");
			txt_ActionBar.setTypeface(face);
		}
}
