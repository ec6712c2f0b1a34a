/*
 * Binds recipe rows whose images are raw byte arrays. The map's "key" is the title in the semibold
 * font, its "value" is the time text in the regular font, and the image comes from a separate list
 * at the same index. The row maps and the image list are matched only by position, so they must
 * have the same length and order.
 */
package com.galnelor.recipies.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

public class MyRecipeAdapter extends SimpleAdapter {

    private ArrayList<String> recipeTime;
    private Context mcontext;
    private Typeface face;
    private Typeface face_semibold;
    /**
     * Elements are expected to be byte[]; any other type causes a ClassCastException in getView.
     */
    private  ArrayList<Object> recipeImage;
    private byte[] img;

    public MyRecipeAdapter(Context context, ArrayList<HashMap<String, String>> aList, int categories_listitem, String[] from, int[] to, ArrayList<Object> recipeImageBytes) {
        super(context, aList, categories_listitem, from, to);

        this.recipeImage=recipeImageBytes;
        this.mcontext=context;
        // Both fonts are loaded once here and reused for every row.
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
        Log.e("...", "key= " + mHash.get("value"));

        ((TextView)convertView.findViewById(R.id.txt_recipetitle)).setText(mHash.get("key"));
        ((TextView)convertView.findViewById(R.id.txt_recipetitle)).setTypeface(face_semibold);
        ((TextView)convertView.findViewById(R.id.txt_recipetime)).setText(mHash.get("value"));
        ((TextView)convertView.findViewById(R.id.txt_recipetime)).setTypeface(face);

        // For row 2 the bytes come from recipeImage.get(2). A shorter image list throws
        // IndexOutOfBoundsException, and bytes that are not an image give a null bitmap, which
        // leaves the image empty.
        img = (byte[]) recipeImage.get(position);
        Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
        ((ImageView)convertView.findViewById(R.id.img_recipe)).setImageBitmap(bitmap);

        return convertView;
    }

}
