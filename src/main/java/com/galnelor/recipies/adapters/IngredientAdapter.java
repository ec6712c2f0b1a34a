/*
 * Shows ingredient rows and deletes them in place. The adapter keeps the same list it passes to
 * SimpleAdapter, plus a parallel list of ingredient strings. A tap on a row's delete button
 * removes that index from both lists and refreshes the list view.
 */
package com.galnelor.recipies.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.galnelor.recipies.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Ingredient rows: the "key" text plus a delete button that removes the row and its ingredient.
 */
public class IngredientAdapter extends SimpleAdapter {
    private Context mcontext;
    private ArrayList<HashMap<String, String>> list;
    private ArrayList<String> ingredients;

    public IngredientAdapter(Context context, ArrayList<HashMap<String, String>> aList, int ingredients_listitem1, String[] from, int[] to, ArrayList<String> ingredients) {
        super(context, aList, ingredients_listitem1, from, to);

        this.mcontext=context;
        // This is the very list SimpleAdapter reads from, so removing an entry here changes what
        // getCount and getItem report.
        this.list=aList;
        // Must stay index-aligned with the row list, since both are trimmed at the same position.
        this.ingredients=ingredients;
    }

    private View v;


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) mcontext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        v=convertView;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.custom_ingredientslist, null);
        }
        HashMap<String, String> mHash = (HashMap<String, String>) getItem(position);
        ((TextView) convertView.findViewById(R.id.txt_ingredient)).setText(mHash.get("key"));

        Button delete = (Button) convertView.findViewById(R.id.btn_delete);
        // A new listener is attached on every getView call and replaces the one left from the
        // view's previous row, so a recycled button deletes the row it now shows.
        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("delete", "Position= " + position);
                // Removing index position shifts later rows down by one. For example, deleting row
                // 1 of three leaves old row 2 at index 1, and notifyDataSetChanged rebinds the
                // listeners with the new positions.
                list.remove(position);
                ingredients.remove(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
