/*
 * Builds rows for a list, using a layout named drawercontent, from maps that hold a "key" title
 * and a "value" Base64-encoded image. getView inflates the row layout. For positions 0 to 3 it
 * shows the row container, sets the title in the font loaded once in the constructor, and decodes
 * the image string through StringToBitMap into the icon. Rows at position 4 or later are returned
 * just as inflated, with no data bound.
 */
package com.galnelor.recipies.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.Base64;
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

public class Adapter extends SimpleAdapter {
    private Context mcontext;
    private Typeface face;
    private TextView tv_content;
    public Adapter(Context context, ArrayList<HashMap<String, String>> aList, int imageid, String[] from, int[] to) {
        super(context, aList, imageid, from, to);

        this.mcontext=context;
        // The font asset is loaded once per adapter and shared by every row, rather than on each
        // getView call.
        face=Typeface.createFromAsset(mcontext.getAssets(),"Signika-Regular.ttf");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater) mcontext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vi = mInflater.inflate(R.layout.drawercontent, null);

        tv_content = (TextView) vi.findViewById(R.id.tv_content);

        // SimpleAdapter.getItem returns the map at this index from the list given to the
        // constructor, so the cast holds as long as that list only holds HashMap<String, String>
        // entries.
        HashMap<String, String> mHash = (HashMap<String, String>) getItem(position);
        String text=mHash.get("key");
        Log.e("...", "position= " + position + " title= " + text);

        if(position==0){
            vi.findViewById(R.id.lin_drawer).setVisibility(View.VISIBLE);
            vi.findViewById(R.id.icon).setVisibility(View.VISIBLE);

            tv_content.setText(mHash.get("key"));
            tv_content.setTypeface(face);
            String imag = mHash.get("value");
            Bitmap bitmap = StringToBitMap(imag);

            ((ImageView)vi.findViewById(R.id.icon)).setImageBitmap(bitmap);
        }
        else if(position==1){
            // Unlike positions 0, 2 and 3, this branch does not set the icon visible, so the icon
            // keeps whatever visibility the layout gives it.
            Log.e("...", "1  position= " + position + " title= " + text);

            vi.findViewById(R.id.lin_drawer).setVisibility(View.VISIBLE);
            tv_content.setText(mHash.get("key"));
            String imag = mHash.get("value");
            Bitmap bitmap = StringToBitMap(imag);

            ((ImageView)vi.findViewById(R.id.icon)).setImageBitmap(bitmap);
            tv_content.setTypeface(face);
        }
        else if(position==2){
            vi.findViewById(R.id.lin_drawer).setVisibility(View.VISIBLE);
            vi.findViewById(R.id.icon).setVisibility(View.VISIBLE);
            tv_content.setText(mHash.get("key"));
            tv_content.setTypeface(face);
            String imag = mHash.get("value");
            Bitmap bitmap = StringToBitMap(imag);

            ((ImageView)vi.findViewById(R.id.icon)).setImageBitmap(bitmap);
        }
        else if(position==3){
            vi.findViewById(R.id.lin_drawer).setVisibility(View.VISIBLE);
            vi.findViewById(R.id.icon).setVisibility(View.VISIBLE);
            tv_content.setText(mHash.get("key"));
            tv_content.setTypeface(face);
                String imag = mHash.get("value");
                Bitmap bitmap = StringToBitMap(imag);

            ((ImageView)vi.findViewById(R.id.icon)).setImageBitmap(bitmap);
        }

        return vi;
    }

    /**
     * Turns Base64 text, read with DEFAULT flags, into a bitmap. It returns null when the text
     * can't be decoded or the bytes are not a readable image, and setImageBitmap(null) then leaves
     * the icon empty.
     */
    public Bitmap StringToBitMap(String encodedString) {
        Bitmap bitmap = null;
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            return bitmap;

        } catch (Exception e) {
            // Any exception from decoding, such as IllegalArgumentException for malformed Base64,
            // is swallowed and shows up only as a null result.
            e.getMessage();
            return null;
        }
    }
}
