/*
 * Shows current weather for a state and place chosen from local database tables, and remembers the
 * choice in shared preferences. onCreateView builds the views, loads the states and wires the two
 * picker listeners. The adapters receive this fragment as their StringPairListener: onFirst takes
 * a state's id and name, and onSecond takes a place's req_param and name. fetchWeather sends an
 * HTTP request whose answer WeatherResponseHandler writes into these views. onResume restores the
 * saved choice and picks the footer ad from purchase status and the connectivity flag that
 * fetchWeather leaves in CalendarUtils.
 */
package com.renvofen.mmc;

import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.google.android.gms.ads.AdView;
import com.renvofen.mmc.adapters.WeatherCityAdapter;
import com.renvofen.mmc.adapters.WeatherStateAdapter;
import com.renvofen.mmc.callbacks.StringPairListener;
import com.renvofen.mmc.dbhelper.CalendarDatabaseHelper;
import com.renvofen.mmc.toast.Account2;
import com.renvofen.mmc.toast.Session;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.year2017.ManoramaCalendar;
import com.renvofen.mmc.year2017.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class WeatherFragment extends Fragment implements StringPairListener {


    /**
     * Static, so the loaded places outlive the fragment and are shared by every instance. This is
     * the list handed to cityAdapter, and loadCities clears and refills it in place rather than
     * replacing it.
     */
    static List cityList = new ArrayList<>();
    /**
     * Static so that WeatherResponseHandler can dismiss it. Each onCreateView replaces it with a
     * new non-cancelable dialog.
     */
    static ProgressDialog mProgressDialog;
    RecyclerView recyclerView;
    WeatherStateAdapter stateAdapter;
    WeatherCityAdapter cityAdapter;
    TextView stateTxt, dateTxt, tempTxt, cityTxt, desc_txt, humidity, cloud_cover, titleTxt;
    RelativeLayout layout_spinnerState, layout_spinnerCity;
    ImageView drawer, weatherImg, degreeImg, weatherImgNodata;
    private List stateList = new ArrayList<>();
    /**
     * Rebuilt by the picker listeners on each accepted click. onFirst and onSecond dismiss them,
     * so the matching one must be non-null when a pick arrives.
     */
    Dialog dialog_state, dialog_city;
    String dayName, fullDate, dateSuffix, monthName, day;
    /**
     * Elapsed-realtime milliseconds of the last accepted picker click. Both pickers share it, so a
     * tap on either within one second of the other is ignored.
     */
    long lastClickTime = 0;
    private SQLiteDatabase database;
    View rootView;
    /**
     * The PREFERENCES file. onFirst and onSecond write stateName, stateId, cityName and repo into
     * it, and onResume reads them back.
     */
    SharedPreferences prefs;
    ImageButton help_but;
    LinearLayout adlayout;
    AdView mAdView;
    View pageView, ad_layout;

    /**
     * True when the arguments carry fromdayview as true. It decides whether the inner page or the
     * action bar is shown.
     */
    Boolean isFromDay = false;


    public WeatherFragment() {

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ThemeHelper.applyTheme(getActivity(), new AppPreferences(getActivity()).getTheme());
        rootView = inflater.inflate(R.layout.activity_weather, container, false);

        // The font asset is loaded on each view creation and applied only to titleTxt.
        Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Manorama.otf");
        prefs = getActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
        Bundle args = getArguments();
        // Without arguments, isFromDay keeps its default of false.
        if (args != null) {
            isFromDay = args.getBoolean("fromdayview");
        }
        // If either view is missing from the layout, the catch blocks leave visibility as inflated
        // and setup continues.
        try {
            pageView = rootView.findViewById(R.id.innerpage);
            ad_layout = rootView.findViewById(R.id.actionbar);

            // Coming from the day view, the inner page shows and the action bar hides; otherwise
            // the reverse.
            if(isFromDay) {
                pageView.setVisibility(View.VISIBLE);
                ad_layout.setVisibility(View.GONE);
            }
            else
            {
                pageView.setVisibility(View.GONE);
                ad_layout.setVisibility(View.VISIBLE);
            }
        }
        catch(NullPointerException e ) {

        } catch (Exception e)
        {

        }
        stateTxt = (TextView) rootView.findViewById(R.id.txt_state);
        dateTxt = (TextView) rootView.findViewById(R.id.date_txt);
        humidity = (TextView) rootView.findViewById(R.id.humidity);
        cloud_cover = (TextView) rootView.findViewById(R.id.cloudcover);
        cityTxt = (TextView) rootView.findViewById(R.id.txt_city);
        tempTxt = (TextView) rootView.findViewById(R.id.txt_degree);
        desc_txt = (TextView) rootView.findViewById(R.id.txt_desc);
        degreeImg = (ImageView) rootView.findViewById(R.id.img_degree);
        weatherImg = (ImageView) rootView.findViewById(R.id.img_weather);
        titleTxt = (TextView) rootView.findViewById(R.id.txt_title);
        layout_spinnerState = (RelativeLayout) rootView.findViewById(R.id.layout_spinner_state);
        layout_spinnerCity = (RelativeLayout) rootView.findViewById(R.id.layout_spinner_city);
        ImageView back = (ImageView) rootView.findViewById(R.id.img_back);


        weatherImgNodata = (ImageView) rootView.findViewById(R.id.img_weather_no_data);
        // The no-data image stays until a weather response hides it. onFirst and the offline
        // branch of fetchWeather bring it back.
        weatherImgNodata.setVisibility(View.VISIBLE);

        help_but = (ImageButton) rootView.findViewById(R.id.helpshow_but);
        // The help button is hidden on this screen, and nothing here shows it again.
        help_but.setVisibility(View.GONE);

        back.setOnClickListener(new WeatherBackClickListener(this));
        drawer = (ImageView) rootView.findViewById(R.id.img_drawer);
        drawer.setOnClickListener(new DrawerOpenClickListener(this));
        titleTxt.setTypeface(custom_font);
        // Both adapters get this fragment as their StringPairListener, the route by which picks
        // reach onFirst and onSecond.
        stateAdapter = new WeatherStateAdapter(stateList, getActivity(), this);
        cityAdapter = new WeatherCityAdapter(cityList, getActivity(), this);
        Calendar cal = Calendar.getInstance();
        int month = cal.get(Calendar.MONTH);
        int date = cal.get(Calendar.DATE);
        int dayofWeek = cal.get(Calendar.DAY_OF_WEEK);

        // "h:mm a" gives a 12-hour time such as 4:05 PM, in the calendar's own time zone.
        SimpleDateFormat df4 = new SimpleDateFormat("h:mm a");
        df4.setTimeZone(cal.getTimeZone());
        String TimeNow = df4.format(cal.getTime());
        // DAY_OF_WEEK is always one of the seven constants, so exactly one branch sets dayName.
        if (Calendar.MONDAY == dayofWeek) {
            dayName = "Monday";
        }
        if (Calendar.TUESDAY == dayofWeek) {
            dayName = "Tuesday";
        }
        if (Calendar.WEDNESDAY == dayofWeek) {
            dayName = "Wednesday";
        }
        if (Calendar.THURSDAY == dayofWeek) {
            dayName = "Thursday";
        }
        if (Calendar.FRIDAY == dayofWeek) {
            dayName = "Friday";
        }
        if (Calendar.SATURDAY == dayofWeek) {
            dayName = "Saturday";
        }
        if (Calendar.SUNDAY == dayofWeek) {
            dayName = "Sunday";
        }

        // 11, 12 and 13 take "th" despite their last digit. Otherwise the last digit decides: 21
        // gives "st", 22 "nd", 23 "rd" and 30 "th".
        if (date >= 11 && date <= 13) {
            dateSuffix = "th";
        } else {
            switch (date % 10) {
                case 1:
                    dateSuffix = "st";
                    break;
                case 2:
                    dateSuffix = "nd";
                    break;
                case 3:
                    dateSuffix = "rd";
                    break;
                default:
                    dateSuffix = "th";
                    break;
            }
        }

        // Calendar.MONTH is zero-based, so January arrives as 0 and becomes 1 here.
        int month_int = month + 1;


        if (month_int == 1) {
            monthName = "Jan";
        }
        if (month_int == 2) {
            monthName = "Feb";
        }
        if (month_int == 3) {
            monthName = "Mar";
        }
        if (month_int == 4) {
            monthName = "Apr";
        }
        if (month_int == 5) {
            monthName = "May";
        }
        if (month_int == 6) {
            monthName = "Jun";
        }
        if (month_int == 7) {
            monthName = "Jul";
        }
        if (month_int == 8) {
            monthName = "Aug";
        }
        if (month_int == 9) {
            monthName = "Sep";
        }
        if (month_int == 10) {
            monthName = "Oct";
        }
        if (month_int == 11) {
            monthName = "Nov";
        }
        if (month_int == 12) {
            monthName = "Dec";
        }


        day = date + dateSuffix;

        // With month_int 3, date 2, dayName Friday and the time 4:05 PM, fullDate becomes "Mar 2nd
        // - Friday - 4:05 PM".
        fullDate = monthName + " " + day + " - " + dayName + " - " + TimeNow;

        // Fills stateList from the WEATHER_PARENT table on each view creation.
        loadStates();

        // Neither back nor an outside touch cancels it. Once shown, only WeatherResponseHandler or
        // onDestroyView removes it.
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        // The pickers are wired last, after both adapters and the progress dialog exist.
        layout_spinnerState.setOnClickListener(new StatePickerClickListener(this));
        layout_spinnerCity.setOnClickListener(new CityPickerClickListener(this));


        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A dialog that is showing is dismissed but the field keeps it. One that is not showing is
        // dropped from the static field.
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            } else {
                mProgressDialog = null;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // After a return from background, the ad counter in CalendarUtils.store is reset and the
        // flag cleared, so the reset happens once per return.
        if (ManoramaCalendar.inBackground) {
            CalendarUtils.store.resetAdCounter();
            ManoramaCalendar.inBackground = false;
        }
        // The footer layout belongs to the host activity, not to rootView.
        adlayout = (LinearLayout) getActivity().findViewById(R.id.adview_footer_layout);

        SharedPreferences sharedPref = getActivity().getApplicationContext().getSharedPreferences(
                "PREFERENCE", Context.MODE_PRIVATE);
        // Purchase status comes from a separate file named PREFERENCE and reads as false when it
        // was never stored.
        boolean purchaseInInt = sharedPref.getBoolean("INAPPPURCHASE", false);
        if (!purchaseInInt) {
            CalendarUtils.store.showAd(getActivity());
            // popupFlag holds the connectivity result that fetchWeather last recorded. When true,
            // a live banner loads into the footer; when false, a static image sized for tablet or
            // phone is used.
            if (CalendarUtils.popupFlag) {
                mAdView = (AdView) getActivity().findViewById(R.id.ad_view_bottom);
                AdViewLoader adViewLoader = new AdViewLoader();
                adViewLoader.loadAd(mAdView);
                adlayout.setVisibility(View.VISIBLE);
                adlayout.setBackgroundResource(0);
            } else if (mAdView != null) {
                mAdView.destroy();
                if (CalendarUtils.isTablet(getActivity())) {
                    adlayout.setBackgroundResource(R.drawable.static_add_image_tab);
                } else {
                    adlayout.setBackgroundResource(R.drawable.static_add_image_mob);
                }
            } else {
                if (CalendarUtils.isTablet(getActivity())) {
                    adlayout.setBackgroundResource(R.drawable.static_add_image_tab);
                } else {
                    adlayout.setBackgroundResource(R.drawable.static_add_image_mob);
                }
            }
        } else {
            // Once purchased, the whole footer is hidden.
            adlayout.setVisibility(View.GONE);
        }
        // getString returns null when stateName or cityName was never saved, or after onFirst
        // removed cityName. The equals call on null then throws, and the catch skips the rest of
        // the block; a missing state therefore also skips the place.
        try {

            if (!prefs.getString("stateName", null).equals("")) {
                stateTxt.setText(prefs.getString("stateName", null));

                // Reloads the saved state's places so the place picker has items again after a
                // restart.
                loadCities(prefs.getString("stateId", null));

            }
            if (!prefs.getString("cityName", null).equals("")) {
                cityTxt.setText(prefs.getString("cityName", null));
                weatherImgNodata.setVisibility(View.GONE);
                // Refetches weather for the saved req_param on every resume.
                fetchWeather(prefs.getString("repo", null));
            }

        }
        catch(NullPointerException e)
        {

        }

    }

    /**
     * Reads every WEATHER_PARENT row into stateList as Account2(name, parent_id). Each call opens
     * and closes its own database.
     */
    private void loadStates() {

        stateList.clear();
        CalendarDatabaseHelper openHelper = new CalendarDatabaseHelper(getActivity());
        database = openHelper.getReadableDatabase();
        String fetchQuery = "SELECT parent_id,name FROM WEATHER_PARENT";
        Cursor cursors = database.rawQuery(fetchQuery, null);
        if (cursors != null) {
            if (cursors.moveToFirst()) {
                do {
                    Account2 account2;

                    // Concatenating with "" turns a null column into the text "null" instead of a
                    // null reference.
                    account2 = new Account2("" + cursors.getString(1), "" + cursors.getString(0));
                    stateList.add(account2);

                } while (cursors.moveToNext());
            }
        } else {
            cursors.close();
            System.out.println("Cursor is null");
        }
        // The cursor and the database are closed after the loop.
        cursors.close();
        database.close();
    }

    /**
     * Replaces cityList's contents with the Weather_child rows for the given parent id, each
     * stored as Session(name, req_param). No match leaves the list empty, so the place picker
     * shows its toast.
     */
    private void loadCities(String state_id) {
        cityList.clear();
        CalendarDatabaseHelper openHelper = new CalendarDatabaseHelper(getActivity());
        database = openHelper.getReadableDatabase();
        String fetchQuery = "SELECT name,req_param FROM Weather_child Where parent_id = ?";
        // The id is bound as a query argument, not spliced into the SQL. A null id becomes the
        // text "null".
        Cursor cursors = database.rawQuery(fetchQuery, new String[]{String.valueOf((Object) state_id)});
        if (cursors != null) {
            if (cursors.moveToFirst()) {
                do {
                    Session session;
                    session = new Session("" + cursors.getString(0), "" + cursors.getString(1));
                    cityList.add(session);

                } while (cursors.moveToNext());
            }
        } else {
            cursors.close();

            System.out.println("Cursor is null");
        }
        cursors.close();
        database.close();


    }


    /**
     * Runs when a state is picked. It loads that state's places, clears the temperature,
     * description and detail views, and shows the no-data image. It then saves the state and
     * removes the saved place and req_param.
     */
    @Override
    public void onFirst(String id, String name) {
        stateTxt.setText(name);
        loadCities(id);
        tempTxt.setText("");
        desc_txt.setText("");
        dateTxt.setVisibility(View.GONE);
        degreeImg.setVisibility(View.INVISIBLE);
        humidity.setVisibility(View.GONE);
        cloud_cover.setVisibility(View.GONE);
        weatherImg.setVisibility(View.GONE);
        weatherImgNodata.setVisibility(View.VISIBLE);
        cityTxt.setText("");
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("stateName", name);
        editor.putString("stateId", id);
        // With cityName removed, the next onResume does not refetch until a new place is picked.
        editor.remove("cityName");
        editor.remove("repo");
        editor.commit();
        // dialog_state is the dialog StatePickerClickListener created, so it must exist before
        // this runs.
        dialog_state.dismiss();

    }

    /**
     * Runs when a place is picked. It closes the place dialog, shows and saves the name together
     * with its req_param, and then fetches the weather.
     */
    @Override
    public void onSecond(String req, String name) {
        dialog_city.dismiss();
        cityTxt.setText(name);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("cityName", name);
        // repo holds the req_param that onResume later passes to fetchWeather.
        editor.putString("repo", req);
        editor.commit();
        fetchWeather(req);
    }

    /**
     * Requests weather for the given req_param when a network is connected. Without one it shows
     * "No Network Available" and the no-data image. Either way the connectivity result goes into
     * CalendarUtils.popupFlag for onResume.
     */
    private void fetchWeather(String repo) {

        Log.e("Tag", "repo " + repo);
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Having no active network, or one that is not connected, counts as offline.
        boolean isConnected = (networkInfo != null && networkInfo.isConnected());
        CalendarUtils.popupFlag = isConnected;
        if (isConnected) {
            dateTxt.setVisibility(View.GONE);
            // Shown before the request is sent. The handler's onSuccess or onFailure dismisses it.
            mProgressDialog.show();
            AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

            // req_param is appended unencoded as the city query value. WeatherResponseHandler
            // writes the answer into this fragment's views.
            asyncHttpClient.get("http://weather.example/malayalam/weather/getweatherforcity?city=" + repo,
                    new WeatherResponseHandler(this));
        } else {
            // The offline branch blanks the weather fields and hides the detail views, leaving
            // only the message and the no-data image.
            dateTxt.setVisibility(View.VISIBLE);
            dateTxt.setText("No Network Available");
            tempTxt.setText("");
            desc_txt.setText("");
            degreeImg.setVisibility(View.INVISIBLE);
            weatherImg.setVisibility(View.GONE);
            humidity.setVisibility(View.GONE);
            cloud_cover.setVisibility(View.GONE);
            weatherImgNodata.setVisibility(View.VISIBLE);
        }


    }


}
