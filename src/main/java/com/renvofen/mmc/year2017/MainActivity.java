/*
 * Shows one calendar day on a watch screen. onCreate binds the views, keeps the day view's
 * original text colours, loads a custom font and wires the click handlers. Each onResume starts
 * InitialSetAsync, which runs InitialSettings in the background and then, on the UI thread,
 * formats today's date and passes it to getData. getData reads that day's row through
 * DayViewHandler, fills and styles the text views, and rebuilds the nalukal table from the naal
 * and thidhi lists. Tapping layout_day opens Visheshadivasangal with the shown date.
 */
package com.renvofen.mmc.year2017;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.wearable.activity.WearableActivity;
import android.support.wearable.view.BoxInsetLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvofen.mmc.year2017.dao.DateviewData;
import com.renvofen.mmc.year2017.dao.NaalData;
import com.renvofen.mmc.year2017.dao.ThidhiData;
import com.renvofen.mmc.year2017.db.DayViewHandler;
import com.renvofen.mmc.year2017.settings.InitialSettings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class MainActivity extends WearableActivity {

    private BoxInsetLayout mContainerView;

    TextView txt_day_name,maldate,shaka,hijra,eng_month_year,eng_day,txt_special_head;
    ImageView button_right;
    Typeface face;
    TableLayout tableLayout1;
    RelativeLayout layout_day;
    TextView txt_mal_year_month;
    ColorStateList eng_day_colors;

    /**
     * getData fills these from the cursor and they live as long as the activity, so a date with no
     * row leaves the previous date's values in place.
     */
    String eng_date,mal_date,eng_year,eng_mth,hijra_date,shaka_date,font_color,special_head="",mal_year,mal_month;
    String date_display;
    SimpleDateFormat sdf;
    String dayname;
    String[] daynames={"\u00be\u00de\u00cfV","\u00c4\u00dfCZ","\u00e6\u00ba\u00de-\u0152-","\u00cc\u00e1\u00c7X",
            "\u00d5c\u00de\u00dd\u00a2","\u00e6\u00d5U\u00df","\u00d6\u00c8\u00df"};

    private static final SimpleDateFormat AMBIENT_DATE_FORMAT =
            new SimpleDateFormat("HH:mm", Locale.US);
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Lets the activity stay on screen in ambient mode and receive the onEnterAmbient,
        // onUpdateAmbient and onExitAmbient callbacks below.
        setAmbientEnabled();

        mContainerView = (BoxInsetLayout) findViewById(R.id.container);
        eng_month_year=(TextView)findViewById(R.id.eng_month_year);
        txt_day_name=(TextView)findViewById(R.id.txt_day_name);
        eng_day=(TextView)findViewById(R.id.eng_day);
        // Captures the layout's own colours so the default branch in getData can restore them
        // after a red day has recoloured this same view.
        eng_day_colors=eng_day.getTextColors();
        maldate=(TextView)findViewById(R.id.maldate);
        shaka=(TextView)findViewById(R.id.shaka);
        hijra=(TextView)findViewById(R.id.hijra);

        button_right=(ImageView)findViewById(R.id.button_right);
        txt_special_head=(TextView)findViewById(R.id.special_head);
        layout_day = (RelativeLayout) findViewById(R.id.layout_day);
        tableLayout1=(TableLayout)findViewById(R.id.tableLayout1);
        tableLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MainActivity.this,"Testing ",Toast.LENGTH_LONG ).show();
            }
        });
        txt_mal_year_month=(TextView)findViewById(R.id.txt_mal_year_month);
        // Loaded once here and reused for every setTypeface call below.
        face = Typeface.createFromAsset (getAssets(),"fonts/Manorama.otf");

        button_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // date_display is set only by getData, so tapping before the first load finishes sends a
        // null "date" extra.
        layout_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(MainActivity.this,Visheshadivasangal.class);
                i.putExtra("date",date_display);
                startActivity(i);

            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();

        // A new task on every resume, because an AsyncTask instance can be executed only once.
        new InitialSetAsync().execute();


    }

    private class InitialSetAsync extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... arg0) {
            // Runs off the UI thread. Because getData is called only from onPostExecute, the
            // initial settings are done before any day data is read.
            InitialSettings isettings=new InitialSettings(MainActivity.this);
            isettings.doInitialSettings();
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            String now = sdf.format(new Date());
            getData(now);

        }
    }
    /**
     * Records the date for the tap handler, then reads the first row for it. The day's colour
     * comes from FONT_COLOR or from a Sunday check, commas in the special heading become line
     * breaks, and the naal and thidhi rows are rebuilt under nalukal.
     */
    private void getData(String date){
        date_display=date;
        DateviewData daydata=new DateviewData();
        daydata.setDate(date);

        Cursor c=DayViewHandler.getDateviewData(this,daydata);
        Log.e("The data selected","msg"+c.getCount());
        try {

            // A null column value makes trim() throw; the catch logs it, and the fields after that
            // column keep their earlier values.
            c.moveToFirst();
            if(c.getCount()>0) {
                // only the first row is used
                eng_date = c.getString(c.getColumnIndex("ENG_DATE")).trim();
                mal_date = c.getString(c.getColumnIndex("MAL_DATE")).trim();
                eng_year = c.getString(c.getColumnIndex("ENG_YEAR")).trim();
                eng_mth = c.getString(c.getColumnIndex("ENG_MONTH_NAME")).trim();
                hijra_date = c.getString(c.getColumnIndex("HIJRA_DATE")).trim();
                shaka_date = c.getString(c.getColumnIndex("SHAKA_DATE")).trim();
                font_color = c.getString(c.getColumnIndex("FONT_COLOR")).trim();
                special_head = c.getString(c.getColumnIndex("SPECIAL_HEAD")).trim();
                mal_year = c.getString(c.getColumnIndex("MAL_YEAR")).trim();
                mal_month = c.getString(c.getColumnIndex("MAL_MONTH_NAME")).trim();
               c.close();

            }else{
                Toast.makeText(this,"No data found.",Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            c.close();
        }
        // These are null only if no row has been read since the activity was created; after that,
        // a missing row redraws the last day shown.
        if (eng_date == null || font_color == null) {
            return;
        }

        SimpleDateFormat sdfnew=new SimpleDateFormat("yyyy-MM-dd");
        Calendar newcal = Calendar.getInstance(TimeZone.getDefault());
        try {
            // If parsing fails, newcal keeps the current time, so the Sunday test below uses
            // today.
            newcal.setTime(sdfnew.parse(eng_date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The first branch wins, so a Sunday whose FONT_COLOR is "STROKE" is still shown in red.
        if (font_color.equals("RED")||newcal.get(Calendar.DAY_OF_WEEK)==Calendar.SUNDAY) {
            eng_day.setTextColor(Color.RED);
            txt_special_head.setTextColor(Color.BLACK);
        } else if (font_color.equals("STROKE")) {
            eng_day.setTextAppearance(getApplicationContext(), R.style.strokestyle);
            txt_special_head.setTextColor(Color.BLACK);
        } else {
            System.out.println("No style");
            eng_day.setTextColor(eng_day_colors);
            txt_special_head.setTextColor(Color.parseColor("#ad0000"));
        }
        // For example, "A,B" becomes "A\nB", so each item gets its own line.
        special_head=special_head.replaceAll(",", "\n");
        txt_special_head.setText(special_head);
        txt_special_head.setTypeface(face);

        txt_mal_year_month.setText(mal_year+" "+mal_month);
        txt_mal_year_month.setTypeface(face);

        eng_month_year.setText(eng_mth+" "+eng_year);
        eng_month_year.setTypeface(face);

        // The day name comes from the current clock rather than from eng_date; the two match
        // because onPostExecute always passes today's date.
        Calendar calendar= Calendar.getInstance();
        dayname=daynames[calendar.get(Calendar.DAY_OF_WEEK)-1];
        txt_day_name.setText(dayname);
        txt_day_name.setTypeface(face);

        eng_day.setText(""+eng_date);

        maldate.setText(""+mal_date);

        hijra.setText(""+hijra_date);
        shaka.setText(""+shaka_date);

        ArrayList<NaalData> naaldata =DayViewHandler.getNaalData(this,daydata);
        ArrayList<ThidhiData> thidhidata =DayViewHandler.getThidhiData(this,daydata);
        TableLayout nalukal =(TableLayout)findViewById(R.id.nalukal);
        // Cleared before refilling so repeated resumes do not stack duplicate rows; naal rows are
        // added first, then thidhi rows.
        nalukal.removeAllViews();

        if(naaldata!=null){
            for(int nlength=0;nlength<naaldata.size();nlength++){
                NaalData ndata=naaldata.get(nlength);
                // Inflated with nalukal as the parent but not attached, so the table's layout
                // params apply; addView then attaches the row.
                View view = this.getLayoutInflater().inflate(R.layout.nakshatra_thidhi_child, nalukal, false);
                TextView naal_thidhi_title=(TextView)view.findViewById(R.id.naal_thidhi_title);
                TextView na_vinazhika=(TextView)view.findViewById(R.id.na_vinazhika);

                naal_thidhi_title.setTypeface(face);
                naal_thidhi_title.getPaint().setAntiAlias(true);
                naal_thidhi_title.setText(""+ndata.getNaal_name());

                na_vinazhika.getPaint().setAntiAlias(true);
                na_vinazhika.setText(""+ndata.getNaal_naazhika());

                nalukal.addView(view);

            }
        }
        if(thidhidata!=null){
            for(int tlength=0;tlength<thidhidata.size();tlength++){
                ThidhiData tdata=thidhidata.get(tlength);
                View view = this.getLayoutInflater().inflate(R.layout.nakshatra_thidhi_child, nalukal, false);
                TextView naal_thidhi_title=(TextView)view.findViewById(R.id.naal_thidhi_title);
                TextView na_vinazhika=(TextView)view.findViewById(R.id.na_vinazhika);

                naal_thidhi_title.setTypeface(face);
                naal_thidhi_title.getPaint().setAntiAlias(true);
                naal_thidhi_title.setText(""+tdata.getThidhi_name());

                na_vinazhika.getPaint().setAntiAlias(true);
                na_vinazhika.setText(""+tdata.getThidhi_naazhika());

                nalukal.addView(view);

            }
        }


    }

    /**
     * All three ambient callbacks route to updateDisplay. On exit, it runs before the superclass
     * call.
     */
    @Override
    public void onEnterAmbient(Bundle ambientDetails) {
        super.onEnterAmbient(ambientDetails);
        updateDisplay();
    }

    @Override
    public void onUpdateAmbient() {
        super.onUpdateAmbient();
        updateDisplay();
    }

    @Override
    public void onExitAmbient() {
        updateDisplay();
        super.onExitAmbient();
    }

    private void updateDisplay() {
    }
}
