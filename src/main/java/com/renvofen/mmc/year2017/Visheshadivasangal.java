/*
 * Lists the special entries for one date on a watch screen. onCreate takes the date from the
 * "date" extra, which MainActivity supplies, and queries DayViewHandler.getVisheshamData. It
 * copies the trimmed VISHESHAM value of every row into a list, then inflates one child view per
 * entry into layout_vishesham. A null cursor shows txt_nodata instead of the list, while an empty
 * cursor shows a toast over an empty list. onPause calls finish, so leaving the screen ends the
 * activity.
 */
package com.renvofen.mmc.year2017;

import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.wearable.activity.WearableActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvofen.mmc.year2017.dao.DateviewData;
import com.renvofen.mmc.year2017.db.DayViewHandler;

import java.util.ArrayList;

public class Visheshadivasangal extends WearableActivity {

    LinearLayout layout_vishesham;
    ScrollView scroll;
    TextView txt_nodata,txt_title;
    Typeface face;
    String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visheshadivasangal);
        face = Typeface.createFromAsset (getAssets(),"fonts/Manorama.otf");
        txt_title=(TextView)findViewById(R.id.txt_title);

        layout_vishesham=(LinearLayout)findViewById(R.id.layout_vishesham);
        scroll=(ScrollView)findViewById(R.id.scroll);
        txt_nodata=(TextView)findViewById(R.id.txt_nodata);
        layout_vishesham.removeAllViews();
        txt_title.setTypeface(face);
        Bundle extras = getIntent().getExtras();
        // With no extras the date stays null, and that null is what reaches setDate below.
        if(extras == null) {
            date= null;
        } else {
            date= extras.getString("date");
        }
        DateviewData daydata=new DateviewData();
        daydata.setDate(date);
        ArrayList<String> visheshamArrayList=new ArrayList<>();

        Cursor c=DayViewHandler.getVisheshamData(this,daydata);
        if(c!=null) {
            layout_vishesham.setVisibility(View.VISIBLE);
            scroll.setVisibility(View.VISIBLE);
            txt_nodata.setVisibility(View.GONE);
            try {

                // The getCount check guards the do-while, which would otherwise read from an empty
                // cursor; the loop stops when moveToNext returns false.
                c.moveToFirst();
                layout_vishesham.removeAllViews();
                Log.e("Tag ", "c.getCount() " + c.getCount());
                if (c.getCount() > 0) {
                    do {
                        Log.e("Tag ", "visheshamArrayList " + c.getString(c.getColumnIndex("VISHESHAM")).trim());
                        visheshamArrayList.add(c.getString(c.getColumnIndex("VISHESHAM")).trim());
                    } while (c.moveToNext());
                    c.close();

                } else {
                    Toast.makeText(this, "No data found.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                c.close();
            }
        }else {
            layout_vishesham.setVisibility(View.GONE);
            scroll.setVisibility(View.GONE);
            txt_nodata.setVisibility(View.VISIBLE);

        }
        // Runs after the cursor is closed and uses only the copied strings. Each entry gets a
        // trailing "\n", which adds a blank line below it.
        for(int i=0;i<visheshamArrayList.size();i++) {
            // Inflated with a null parent, so layout params declared on the child's root are not
            // applied when it is added.
            View mLinearView = ((LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.vishesham_child,null);
            TextView txt_vishesham=(TextView)mLinearView.findViewById(R.id.txt_vishesham);
            ImageView view=(ImageView)mLinearView.findViewById(R.id.img_dot);
            txt_vishesham.setText(visheshamArrayList.get(i)+"\n");
            txt_vishesham.setTypeface(face);
            layout_vishesham.addView(mLinearView);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause means a return trip to this date starts a new activity with a fresh
        // query.
        finish();
    }
}
