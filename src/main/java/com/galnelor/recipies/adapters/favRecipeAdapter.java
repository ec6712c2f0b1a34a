/*
 * Lists favourite recipes and lets the user remove one. Each row shows the map's "key" title, a
 * time from a parallel list, a drawable icon parsed from "value", and a delete button that opens a
 * confirmation dialog. Confirming deletes the favourite by title through DatabaseHandler and then
 * reloads all favourites. fetchFavourites fills fresh parallel lists from the FAVOURITES cursor,
 * bindHashMap rebuilds the shared row list from them, and the list view is refreshed. Once no
 * favourites remain, the count text view passed in is shown.
 */
package com.galnelor.recipies.adapters;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.galnelor.recipies.R;
import com.galnelor.recipies.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.HashMap;

public class favRecipeAdapter extends SimpleAdapter {

    /**
     * recipeTime backs the time column. The other lists are rebuilt by fetchFavourites and read by
     * bindHashMap.
     */
    private ArrayList<String> recipeTime,recipeNameList,recipeCategory,recipeCategoryName;
    /**
     * Set only by fetchFavourites; the constructor's parameter of the same name is stored in
     * recipeTime instead.
     */
    private ArrayList<String> recipeTimeList;
    private ArrayList<Integer> recipeImageId;
    private Context mcontext;
    private Typeface face;
    private TextView txt_show;
    private Typeface face_semibold;
    private HashMap<String, String> map;
    private ArrayList<HashMap<String, String>> list;
    private TextView txt_recipetitle;

    public favRecipeAdapter(final Context context, ArrayList<HashMap<String,String>> aList, int categories_listitem, String[] from, int[] to,ArrayList<String> recipeTimeList,TextView textView_count){
        super(context, aList, categories_listitem, from, to);

        this.recipeTime=recipeTimeList;
        this.mcontext=context;
        face=Typeface.createFromAsset(mcontext.getAssets(),"Signika-Regular.ttf");
        face_semibold=Typeface.createFromAsset(mcontext.getAssets(),"Signika-Semibold.ttf");
        // This is the same list object SimpleAdapter reads, so clearing and refilling it changes
        // the rows on screen.
        this.list = aList;
        this.txt_show = textView_count;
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
        txt_recipetitle= (TextView)convertView.findViewById(R.id.txt_recipetitle);
        txt_recipetitle.setText(mHash.get("key"));
        // Captured as final so the dialog callback deletes the favourite this row showed when it
        // was bound.
        final String rowTitle = mHash.get("key");
        ((TextView)convertView.findViewById(R.id.txt_recipetitle)).setTypeface(face_semibold);

        ((TextView)convertView.findViewById(R.id.txt_recipetime)).setText(recipeTime.get(position));
        ((TextView)convertView.findViewById(R.id.txt_recipetime)).setTypeface(face);

        Log.e("...", "time= " + mHash.get("key"));

        Log.e("...", "key= " + mHash.get("value"));
        int icons = Integer.parseInt(mHash.get("value"));
        Log.e("RecipeAdapter", "img= " + icons);

        ((ImageView)convertView.findViewById(R.id.img_recipe)).setImageResource(icons);

        ImageButton del_btn= (ImageButton)convertView.findViewById(R.id.delete);
        del_btn.setVisibility(View.VISIBLE); //set the button to visible
        del_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap, with the adapter's context as its owner.
                final Dialog dialog_deletefav = new Dialog(mcontext);
                dialog_deletefav.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog_deletefav.setContentView(R.layout.dialog_delfav);

                Button btn_yes=(Button) dialog_deletefav.findViewById(R.id.btn_yes);
                Button btn_no=(Button)dialog_deletefav.findViewById(R.id.btn_no);
                TextView textView_delheading = (TextView)dialog_deletefav.findViewById(R.id.txt_dia_delheading);

                textView_delheading.setTypeface(face);
                btn_yes.setTypeface(face);
                btn_no.setTypeface(face);
                btn_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The database is opened before deletefavourite runs. fetchFavourites
                        // opens it again and closes it when done.
                        DatabaseHandler dbHandler=new DatabaseHandler();
                        DatabaseHandler.openDatabase(mcontext);
                        dbHandler.deletefavourite(mcontext,rowTitle);
                        // The list is emptied first so that bindHashMap appends a fresh set
                        // instead of duplicating every remaining row.
                        list.clear();
                        fetchFavourites();
                        // Must come after fetchFavourites, which replaces the recipeTimeList
                        // field. This keeps times aligned with the rebuilt rows: after deleting
                        // one of three favourites, both lists hold two entries.
                        recipeTime = recipeTimeList;
                        bindHashMap();
                        notifyDataSetChanged();
                        dialog_deletefav.dismiss();
                        // Checked after the rebuild, so it reflects what remains in the database.
                        // This adapter only ever shows the text here and never hides it again.
                        if(list.size()== 0){
                            txt_show.setVisibility(View.VISIBLE);
                        }
                    }
                });
                btn_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_deletefav.dismiss();

                    }
                });


                dialog_deletefav.show();
            }
        });
        return convertView;

    }



    /**
     * Reads every favourite row from the FAVOURITES cursor into five parallel lists, one entry per
     * row in cursor order, then closes the cursor and the database.
     */
    private void fetchFavourites() {
        //ArrayList to store list items to be displayed in category

        recipeNameList = new ArrayList<>();
        recipeTimeList = new ArrayList<>();
        recipeImageId = new ArrayList<>();
        recipeCategory = new ArrayList<>();
        recipeCategoryName = new ArrayList<>();

        // Open the database
        DatabaseHandler.openDatabase(mcontext);

        // Fetch data from database
        String category = "FAVOURITES";
        Cursor favourites = DatabaseHandler.fetchRecipeImageId(mcontext, category);

        // A cursor with no rows skips the loop and leaves all lists empty, and it is still closed
        // below.
        if (!favourites.isAfterLast()) {
            // Move cursor to first position
            favourites.moveToFirst();

            while (!favourites.isAfterLast()) {
                //Retrieve all the column values and store them in Array List

                String rec_name =favourites.getString(2);
                // Columns are read by index: 2 is the name, 5 the time, 1 the image id, and 6 and
                // 7 the category fields, in the order the log line below prints them.
                recipeNameList.add(rec_name);
                recipeTimeList.add(favourites.getString(5));
                recipeImageId.add(favourites.getInt(1));
                recipeCategory.add(favourites.getString(6));
                recipeCategoryName.add(favourites.getString(7));
                Log.e("fetchFavourites", "title= " + favourites.getString(2) + " time= " +
                        favourites.getString(5) + " imageid= " + favourites.getInt(1) +
                        " category= " + favourites.getString(6) + " categoryname= " + favourites.getString(7));

                // Move cursor to next item
                favourites.moveToNext();
            }
        }

        // Close cursor and database connection
        favourites.close();
        DatabaseHandler.closeDatabase(mcontext);
    }

    /**
     * Appends one map per fetched recipe, with "key" set to the name and "value" set to the image
     * id in decimal, the same shape getView parses; for example, id 42 becomes "42".
     */
    private void bindHashMap() {
        for (int x = 0; x < recipeNameList.size(); x++) {
            map = new HashMap<>();

            map.put("key", recipeNameList.get(x));
            map.put("value", Integer.toString(recipeImageId.get(x)));
            list.add(map);
        }
    }
}
