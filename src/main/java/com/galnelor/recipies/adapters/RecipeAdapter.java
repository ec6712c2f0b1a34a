/*
 * Binds recipe rows. Each row gets a title from the map's "key", a time from a separate list at
 * the same position, and an icon from the map's "value" parsed as a drawable resource id. Titles
 * use the semibold font and times the regular one. Row views passed back for reuse are refilled on
 * each call.
 */
package com.galnelor.recipies.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.galnelor.recipies.R;

import java.util.ArrayList;
import java.util.HashMap;

public class RecipeAdapter extends SimpleAdapter {
    private ArrayList<String> recipeTime;
    private Context mcontext;
    private Typeface face;
    private Typeface face_semibold;


    public RecipeAdapter(Context context, ArrayList<HashMap<String, String>> aList, int categories_listitem, String[] from, int[] to, ArrayList<String> recipeTimeList) {
        super(context, aList, categories_listitem, from, to);

        // Indexed by row position in getView, so it needs at least as many entries as the row
        // list.
        this.recipeTime=recipeTimeList;
        this.mcontext=context;
        face=Typeface.createFromAsset(mcontext.getAssets(),"Signika-Regular.ttf");
        face_semibold=Typeface.createFromAsset(mcontext.getAssets(),"Signika-Semibold.ttf");

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) mcontext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.custom_recipelist, null);
        }
        HashMap<String, String> mHash = (HashMap<String, String>) getItem(position);
        Log.e("...", "key= " + mHash.get("key"));

        ((TextView)convertView.findViewById(R.id.txt_recipetitle)).setText(mHash.get("key"));
        ((TextView)convertView.findViewById(R.id.txt_recipetitle)).setTypeface(face_semibold);

        ((TextView)convertView.findViewById(R.id.txt_recipetime)).setText(recipeTime.get(position));
        ((TextView)convertView.findViewById(R.id.txt_recipetime)).setTypeface(face);

        Log.e("...", "time= " + mHash.get("key"));

        Log.e("...", "key= " + mHash.get("value"));
        // Integer.parseInt throws NumberFormatException unless "value" holds a decimal resource
        // id.
        int icons = Integer.parseInt(mHash.get("value"));
        Log.e("RecipeAdapter", "img= " + icons);

        ((ImageView)convertView.findViewById(R.id.img_recipe)).setImageResource(icons);

        return convertView;
    }
}
