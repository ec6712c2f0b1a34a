/*
 * Supplies spinner items from a fixed string array, each shown in a text view with the regular
 * font. The count is the array length. getItem and getItemId both return the position itself, so
 * callers map a selected position back into the array.
 */
package com.galnelor.recipies.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnelor.recipies.R;

public class UnitAdapter extends BaseAdapter{

    private String[] unit_array;
    private Context mcontext;

    private Typeface face;
    public UnitAdapter(Context context, int text_spinner, String[] array){
        this.mcontext = context;
        this.unit_array = array;
        face=Typeface.createFromAsset(mcontext.getAssets(),"Signika-Regular.ttf");

    }

    @Override
    public int getCount() {
        return unit_array.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the index boxed as an Integer, not the unit string; the text has to be read from
        // the array.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on each call, with the parent passed and attachToRoot false, so
        // the parent's layout params apply without adding the view to it.
        View v = LayoutInflater.from(mcontext).inflate(
                R.layout.custom_spinner_black, parent, false);
        TextView text_spinneritem = (TextView) v.findViewById(R.id.text_spinner);
        String u = unit_array[position];
        Log.e("ass", u);
        text_spinneritem.setText(u);
        text_spinneritem.setTypeface(face);
        giveposition(position);
        return v;
    }
    public int giveposition(int position){
        return position;
    }
}
