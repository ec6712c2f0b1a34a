/*
 * A fragment where the user composes a recipe and saves it to the COMPOSE_RECIPE table.
 * Full-screen dialogs collect ingredients (quantity, unit, name) and directions. When filled, each
 * hidden EditText is shown with the text and its button is hidden. insertComposedRecipe later
 * takes that visibility to mean the part is filled. The picture comes from the gallery picker,
 * whose result goes to the host activity. The save step reads the image through
 * ConstantsValues.IMAGE_SET and IMAGE_BYTES, or builds a default image when none was picked.
 */
package com.galnelor.recipies.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.galnelor.recipies.R;
import com.galnelor.recipies.adapters.IngredientAdapter;
import com.galnelor.recipies.classes.ConstantsValues;
import com.galnelor.recipies.classes.FunctionsRecipe;
import com.galnelor.recipies.database.DatabaseHandler;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class FragmentComposeRecipes extends Fragment {
private View view;

private Button btn_ingredients,btn_direction,btn_publish,btn_categories;

private EditText edit_ingredients,edit_direction,edit_title,edit_measuement;
private ImageView image;
private Bitmap imgBitmap;
private Typeface face;
private Spinner spinner_categories,spinner_type;
private ArrayList<String> list_ingredients;
/**
 * Rows for IngredientAdapter, each a map with "key" set to the ingredient text and an empty
 * "value". It is rebuilt from list_ingredients on every add.
 */
private ArrayList<HashMap<String, String>> list;

/**
 * Request code for the gallery pick. It is started on the activity, so the activity's
 * onActivityResult receives it, not this fragment.
 */
private static int RESULT_LOAD_IMAGE = 1;
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
	view=inflater.inflate(R.layout.fragment_composerecipe, container, false);
	// Must run right after inflation: the listeners below use the views and the typeface it sets
	// up.
	initializeVars();
	btn_ingredients.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			 // Both lists are replaced each time the dialog opens, so ingredients added in an
			 // earlier session are dropped and the new text replaces the field's content.
			 list = new ArrayList<HashMap<String,String>>();
			list_ingredients =new ArrayList<String>();
			final Dialog dialog_ingredients = new Dialog(getActivity(),android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog_ingredients.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog_ingredients.setContentView(R.layout.custom_ingredients);
           final  Button btn_add=(Button)dialog_ingredients.findViewById(R.id.btn_add);
           
            Button btn_cancel=(Button)dialog_ingredients.findViewById(R.id.btn_cancel);
            final ListView listview_ingredients=(ListView)dialog_ingredients.findViewById(R.id.listview_ingredients);
            final Spinner spinner_unit=(Spinner)dialog_ingredients.findViewById(R.id.spinner_unit);
            final EditText edit_quantity=(EditText)dialog_ingredients.findViewById(R.id.edit_quantity);
           final EditText edit_ingredient_name=(EditText)dialog_ingredients.findViewById(R.id.edit_ingredientname);
            btn_add.setTypeface(face);
            btn_cancel.setTypeface(face);
            edit_quantity.setTypeface(face);
            edit_ingredient_name.setTypeface(face);
            bindSpinnerUnit(spinner_unit);
            // On closing, the added ingredients are joined with newlines between them and none
            // after the last one. For example, ["2  Cup Rice", "1  Piece Egg"] gives "2  Cup
            // Rice\n1  Piece Egg".
            btn_cancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String ingreds="";
					for (int i = 0; i < list_ingredients.size(); i++) {
						if(i<=list_ingredients.size()-2)
						{
							ingreds+=list_ingredients.get(i)+"\n";
						}
						else if(i==list_ingredients.size()-1)
						{
							ingreds+=list_ingredients.get(i);
							Log.e("size in edit", "with no new online");
						
						}
					
					
					}
					// The field is shown only when something was added, so an empty session leaves
					// the ingredients button in place.
					if(list_ingredients.size()>0){
						btn_ingredients.setVisibility(View.GONE);
						edit_ingredients.setVisibility(View.VISIBLE);
						edit_ingredients.setText(""+ingreds);
						edit_ingredients.setTypeface(face);
					}
					// Nothing was added yet: take the entry still typed in the fields
					if(list_ingredients.size()==0 && edit_quantity.getText().length()>0 && edit_ingredient_name.getText().length()>0)
					{
						ingreds=edit_quantity.getText().toString() + "  "
								+ spinner_unit.getSelectedItem().toString() + " "
								+ edit_ingredient_name.getText().toString();
						btn_ingredients.setVisibility(View.GONE);
						edit_ingredients.setVisibility(View.VISIBLE);
						Log.e("in new ",edit_quantity.getText().toString());
						edit_ingredients.setText(""+ingreds);
						edit_ingredients.setTypeface(face);
					}
					// The dialog closes in every case. With no list entries and an empty field,
					// edit_ingredients stays GONE and saving still asks for ingredients.
					dialog_ingredients.dismiss();
					
				}
			});
            btn_add.setOnClickListener(new View.OnClickListener() {
				// Per-listener field pointing at the last map built. It is null before the first
				// add, which is how that first add skips the clear.
				HashMap<String, String> map;
				
				@Override
				public void onClick(View v) {
					// An entry is only added when both quantity and name are filled in. Otherwise
					// the click does nothing.
					if(edit_quantity.getText().length() > 0
							&& edit_ingredient_name.getText().length() > 0)
					{
						listview_ingredients.setVisibility(View.VISIBLE);	
						String quantity=edit_quantity.getText().toString();	
					 String unit=spinner_unit.getSelectedItem().toString();
					 String name=edit_ingredient_name.getText().toString();
					// Two spaces follow the quantity and one follows the unit. For example "2",
					// "Cup" and "Rice" give "2  Cup Rice".
					String overall_ingredient = quantity + "  "
						+ unit + " "
						+ name;
					list_ingredients.add(overall_ingredient);
					// Clearing list before the loop stops the rows from being duplicated as the
					// whole list is rebuilt from list_ingredients.
					if(map!=null){
					map.clear();
					list.clear();
					}
					for(int x=0;x<list_ingredients.size();x++)
					{
					  map = new HashMap<String, String>();
						map.put("key", list_ingredients.get(x));
						map.put("value", "");
						list.add(map);
					}
					// A new adapter is set after each add, so the ListView always shows the full
					// current list.
					IngredientAdapter adapters=new IngredientAdapter(getActivity(), list,
							R.layout.custom_ingredientslist, new String[] { "key" },
							new int[] { R.id.txt_ingredient }, list_ingredients);
					listview_ingredients.setAdapter(adapters);
					edit_quantity.setHint("Qty");
					edit_ingredient_name.setHint("Enter name");
					// Rebinding the spinner resets the unit to the first entry, "Kg", for the next
					// ingredient.
					bindSpinnerUnit(spinner_unit);
					edit_quantity.setText("");
					edit_ingredient_name.setText("");
					}
					
				}
			});
            
            
            
            
            dialog_ingredients.show();
		}
	});
	
	btn_direction.setOnClickListener(new View.OnClickListener() {
	
		
		@Override
		public void onClick(View v) {
			final Dialog dialog_direction = new Dialog(getActivity(),android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog_direction.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog_direction.setContentView(R.layout.custom_compose_direction);
            Button btn_composedone=(Button)dialog_direction.findViewById(R.id.btn_composedone);
            TextView textView_cus_direction_heading=(TextView)dialog_direction.findViewById(R.id.custom_direction_heading);
            textView_cus_direction_heading.setTypeface(face);
            final EditText edit_composedirection=(EditText)dialog_direction.findViewById(R.id.edit_composedirection);
            btn_composedone.setTypeface(face);
            edit_composedirection.setTypeface(face);
            btn_composedone.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// With empty text the Done button neither closes the dialog nor changes the
					// form.
					if(edit_composedirection.getText().length()>0)
					{
						String direction=edit_composedirection.getText().toString();
						dialog_direction.dismiss();
						btn_direction.setVisibility(View.GONE);
						edit_direction.setVisibility(View.VISIBLE);
						edit_direction.setText(""+direction);
					}
					
				}
			});
           
            
            dialog_direction.show();
		}
	});
	// Publishing can run again after a save, and each run inserts another row because the form is
	// not cleared.
	btn_publish.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			insertComposedRecipe();
			
		}
	});
	image.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
				Intent i = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				getActivity().startActivityForResult(i, RESULT_LOAD_IMAGE);
			

		}

		});
	return view;
}


private void insertComposedRecipe() {
	// Both fields are made VISIBLE by their dialogs only after text was entered, so visibility
	// stands for "filled".
	// A part still missing falls to the alerts below, which name the first of them.
	if(edit_direction.getVisibility()==View.VISIBLE&&edit_ingredients.getVisibility()==View.VISIBLE
			&& edit_title.getText().length()>0 && edit_measuement.getText().length()>0){
		// A value of 1 means IMAGE_BYTES already holds a picked picture. Resetting it to 0 makes
		// the next save fall back to the default image unless a new picture is picked.
		if(ConstantsValues.IMAGE_SET==1)
		{	
			ConstantsValues.IMAGE_SET=0;}
		else
		{
			// No picture was picked: store the default image scaled to the view
			Log.e("in insertComposed","inside it");
		Bitmap imgBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.default_image);
		// The default image takes the view's current size. The view must already be laid out with
		// a non-zero width and height, because createScaledBitmap rejects zero sizes.
		int scaledWidth = image.getWidth();
		int scaleHeight = image.getHeight();
		imgBitmap = Bitmap.createScaledBitmap(imgBitmap, scaledWidth,
				scaleHeight, false);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		 // PNG is lossless, so the quality value of 100 has no effect on the output.
		 imgBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		 byte[] imageInByte = stream.toByteArray();
		 // Writing into the shared field lets both the picked-image path and the default path pass
		 // through the same insert call below.
		 ConstantsValues.IMAGE_BYTES=imageInByte;
		}
		// The type is always "VEG", the category is empty, and the preparation time comes from
		// edit_measuement.
		DatabaseHandler.insertComposedRecipe(getActivity(), edit_title.getText().toString(),"VEG", "", edit_ingredients.getText().toString(), edit_direction.getText().toString(), ConstantsValues.IMAGE_BYTES, edit_measuement.getText().toString());
		Toast.makeText(getActivity(), "Recipe is added succesfully", Toast.LENGTH_LONG).show();
		
	}
	else
	{
		// Only one alert is shown per attempt, in the order title, ingredients, directions, then
		// preparation time.
		if(edit_title.getText().length()==0)
		{
		FunctionsRecipe.ShowAlert(getActivity(), "First enter recipe title.");
		}
		else if(edit_ingredients.getVisibility()==View.GONE){
			FunctionsRecipe.ShowAlert(getActivity(), "First enter recipe ingredients.");
		}
		else if(edit_direction.getVisibility()==View.GONE){
			FunctionsRecipe.ShowAlert(getActivity(), "First enter recipe direction.");
		}
		else if(edit_measuement.getText().length()==0){
			FunctionsRecipe.ShowAlert(getActivity(), "First enter recipe preparation time.");
		}
	}
}


/**
 * Fills the given spinner with 20 fixed units. The first, "Kg", starts selected, and the spinner's
 * earlier selection is lost.
 */
public void bindSpinnerUnit(Spinner unit) {
	String[] unit_array = new String[] { "Kg", "Gm", "Pound", "Tbsp",
			"Teasp", "Dozen", "Piece", "Grain", "Litre", "MilliLitre",
			"Drop", "Cup", "Pints", "Quart", "Gallon", "Peck", "Bushel",
			"Packet", "Fluid Ounce", "US Gill" };
	ArrayAdapter<String> adapter = new ArrayAdapter<String>(
			getActivity(), R.layout.custom_spinner_black, unit_array);

	adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown);
	unit.setAdapter(adapter);
}


/**
 * Looks up the form views in the inflated layout and loads the Signika-Regular.ttf font from
 * assets. The dialogs reuse the same typeface object.
 */
private void initializeVars() {
	edit_title=(EditText)view.findViewById(R.id.edit_title);
	btn_ingredients=(Button)view.findViewById(R.id.btn_ingredients);
	btn_direction=(Button)view.findViewById(R.id.btn_direction);
	edit_ingredients=(EditText)view.findViewById(R.id.edit_ingredients);
	btn_publish=(Button)view.findViewById(R.id.btn_publish);
	edit_direction=(EditText)view.findViewById(R.id.edit_direction);
	image=(ImageView)view.findViewById(R.id.img_recipe);
	edit_measuement=(EditText)view.findViewById(R.id.edit_measurement);
	face = Typeface.createFromAsset(getActivity().getAssets(),
        "Signika-Regular.ttf");
	edit_title.setTypeface(face);
	edit_ingredients.setTypeface(face);
	edit_ingredients.setTypeface(face);
	edit_measuement.setTypeface(face);
	btn_ingredients.setTypeface(face);
	btn_direction.setTypeface(face);
	btn_publish.setTypeface(face);
	
}
}
