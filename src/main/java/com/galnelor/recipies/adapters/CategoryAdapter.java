/*
 * Binds category rows: each map's "key" becomes the label in the regular font, and its "value" is
 * parsed as a drawable resource id for the icon. A recycled row view is reused when the list
 * passes one in, so every field is set again on each call.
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

public class CategoryAdapter extends SimpleAdapter {
    private Context mcontext;
    private TextView txt_categories;
    private Typeface face;

    public CategoryAdapter(Context context, ArrayList<HashMap<String, String>> aList, int categories_listitem, String[] from, int[] to) {
        super(context, aList, categories_listitem, from, to);

        this.mcontext=context;
        face=Typeface.createFromAsset(mcontext.getAssets(),"Signika-Regular.ttf");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater) mcontext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.custom_categories, null);
        }
        HashMap<String, String> mHash = (HashMap<String, String>) getItem(position);
        Log.e("...", "key= " + mHash.get("key"));

        // The label is set on every call, including for reused views, so a recycled row never
        // shows the previous category's text.
        txt_categories= (TextView)convertView.findViewById(R.id.txt_categories);
        txt_categories.setText(mHash.get("key"));
        txt_categories.setTypeface(face);


        Log.e("...", "key= " + mHash.get("value"));
        // "value" must hold a decimal integer resource id, such as the string form of a drawable
        // id. Anything else makes Integer.parseInt throw NumberFormatException, and the row fails
        // to render.
        int icons = Integer.parseInt(mHash.get("value"));
        ((ImageView)convertView.findViewById(R.id.img_categories)).setImageResource(icons);

        return convertView;
    }
}
