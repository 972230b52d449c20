/*
 * Builds the panchangam screen. On resume it looks up the twelve month buttons and three year
 * radios, gives them the asset font, and routes all their clicks to one MonthClickListener. It
 * also works out selectedYear from the checked radio, so that listener has a year before any year
 * tap. themeMode is read from AppPreferences when the view is created, and both fields are shared
 * with MonthClickListener. Each resume either fills the footer with ads or hides it when the
 * INAPPPURCHASE preference is set, and view creation also sends an analytics screen view.
 */
package com.renvofen.mmc;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.year2017.ManoramaCalendar;
import com.renvofen.mmc.year2017.R;
import com.renvofen.mmc.year2017.TrackerType;

public final class PanchangamFragment extends Fragment {

    private TextView headerText;

    private RadioButton year1192Radio;
    private RadioButton year1191Radio;
    private RadioButton year1190Radio;

    private Button chingamButton;
    private Button kanniButton;
    private Button thulamButton;
    private Button vrushchikamButton;
    private Button dhanuButton;
    Button makaramButton;
    Button kumbhamButton;
    Button meenamButton;
    Button medamButton;
    Button idavamButton;
    Button midhunamButton;
    Button karkkidakamButton;
    ImageView drawerButton;
    AdView topAdView;
    AdView bottomAdView;

    View rootView;

    LinearLayout footerLayout;
    private View.OnClickListener monthClickListener;
    /**
     * Theme index read in onCreateView; MonthClickListener styles the buttons only for the values
     * 0 and 1.
     */
    int themeMode;
    /**
     * Panchangam year sent with month taps; set in onResume and by MonthClickListener's year
     * cases.
     */
    int selectedYear;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        Log.i("methoddd===", "onCreateView");
        // The theme is read and applied before inflation, and kept so later clicks style buttons
        // for the same mode.
        themeMode = new AppPreferences(getActivity()).getTheme();
        ThemeHelper.applyTheme(getActivity(),themeMode);
        rootView = inflater.inflate(R.layout.panchangam_detail, container, false);
        drawerButton= (ImageView) rootView.findViewById(R.id.img_drawer);
        ImageView helpButton= (ImageView) rootView.findViewById(R.id.helpshow_but);
        // The drawer icon opens MainActivity's left drawer, while the help icon is hidden on this
        // screen.
        drawerButton.setOnClickListener(new DrawerClickListener2(this));
        helpButton.setVisibility(View.GONE);
        // Any failure getting the tracker or sending the screen view is caught, so the inflated
        // view is still returned.
        try {
            ManoramaCalendar application = (ManoramaCalendar) getActivity().getApplication();
            Tracker mTracker = application.getTracker(TrackerType.APP_TRACKER);
            mTracker.setScreenName("Panchangam");
            mTracker.send(new HitBuilders.AppViewBuilder().build());
        }catch (Exception e){}
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The font is loaded from assets on every resume, and the file must exist under
        // assets/fonts.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Manorama.otf");

        // Views are found through the activity rather than rootView, so this needs the fragment's
        // view attached to the activity. A missing id makes the next dereference throw.
        headerText =(TextView) getActivity().findViewById(R.id.txt_panchangam_main_head);


        chingamButton = (Button) getActivity().findViewById(R.id.btn_chingam);
        kanniButton = (Button) getActivity().findViewById(R.id.btn_kanni);
        thulamButton = (Button) getActivity().findViewById(R.id.btn_thulam);
        vrushchikamButton = (Button) getActivity().findViewById(R.id.btn_vrushchikam);
        dhanuButton = (Button) getActivity().findViewById(R.id.btn_dhanu);
        makaramButton = (Button) getActivity().findViewById(R.id.btn_makaram);
        kumbhamButton = (Button) getActivity().findViewById(R.id.btn_kumbham);
        meenamButton = (Button) getActivity().findViewById(R.id.btn_meenam);
        medamButton = (Button) getActivity().findViewById(R.id.btn_medam);
        idavamButton = (Button) getActivity().findViewById(R.id.btn_idavam);
        midhunamButton = (Button) getActivity().findViewById(R.id.btn_midhunam);
        karkkidakamButton = (Button) getActivity().findViewById(R.id.btn_karkkidakam);

        year1190Radio = (RadioButton) getActivity().findViewById(R.id.year1190);
        year1191Radio = (RadioButton) getActivity().findViewById(R.id.year1191);
        year1192Radio = (RadioButton) getActivity().findViewById(R.id.year1192);

        // The year sent with month taps follows the checked year radio, which keeps its tick
        // when the screen comes back from a month's list.
        selectedYear = year1192Radio.isChecked() ? 1193 : year1191Radio.isChecked() ? 1192 : 1191;

        headerText.setTypeface(typeface);

        chingamButton.setTypeface(typeface);
        kanniButton.setTypeface(typeface);
        thulamButton.setTypeface(typeface);
        vrushchikamButton.setTypeface(typeface);
        dhanuButton.setTypeface(typeface);
        makaramButton.setTypeface(typeface);
        kumbhamButton.setTypeface(typeface);
        meenamButton.setTypeface(typeface);
        medamButton.setTypeface(typeface);
        idavamButton.setTypeface(typeface);
        midhunamButton.setTypeface(typeface);
        karkkidakamButton.setTypeface(typeface);

        // A fresh listener is made on each resume and shared by all fifteen views; it tells them
        // apart by view id.
        monthClickListener = new MonthClickListener(this);
        chingamButton.setOnClickListener(monthClickListener);
        kanniButton.setOnClickListener(monthClickListener);
        thulamButton.setOnClickListener(monthClickListener);
        vrushchikamButton.setOnClickListener(monthClickListener);
        dhanuButton.setOnClickListener(monthClickListener);
        makaramButton.setOnClickListener(monthClickListener);
        kumbhamButton.setOnClickListener(monthClickListener);
        meenamButton.setOnClickListener(monthClickListener);
        medamButton.setOnClickListener(monthClickListener);
        idavamButton.setOnClickListener(monthClickListener);
        midhunamButton.setOnClickListener(monthClickListener);
        karkkidakamButton.setOnClickListener(monthClickListener);
        year1190Radio.setOnClickListener(monthClickListener);
        year1191Radio.setOnClickListener(monthClickListener);
        year1192Radio.setOnClickListener(monthClickListener);
        footerLayout=(LinearLayout)rootView.findViewById(R.id.adview_footer_layout);
        // INAPPPURCHASE defaults to false, so ads are shown unless the flag has been stored as
        // true.
        SharedPreferences prefs = getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
        boolean ad_restore_flag = prefs.getBoolean("INAPPPURCHASE", false);
        if (!ad_restore_flag) {

            // Paired with clearing store.interstitialAd in onPause.
            CalendarUtils.store.showAd(getActivity());
            // With popupFlag set, a banner is loaded into the bottom AdView and the footer's
            // background is removed. Otherwise the footer shows a static image chosen for tablet
            // or phone.
            if(CalendarUtils.popupFlag) {
                bottomAdView=(AdView) rootView.findViewById(R.id.ad_view_bottom);
                AdViewLoader adLoader = new AdViewLoader();
                adLoader.loadAd(bottomAdView);
                footerLayout.setVisibility(View.VISIBLE);
                footerLayout.setBackgroundResource(0);
            }else {
                // Only destroys a banner kept from an earlier resume; the field stays null until
                // the popupFlag branch has run.
                if(bottomAdView!=null) {
                    bottomAdView.destroy();
                }
                if(CalendarUtils.isTablet(getActivity())) {
                    footerLayout.setBackgroundResource(R.drawable.static_add_image_tab);
                }else {
                    footerLayout.setBackgroundResource(R.drawable.static_add_image_mob);
                }
            }
        }else {
            // When the flag is set, the whole footer is hidden and no banner is loaded.
            footerLayout.setVisibility(View.GONE);
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the shared interstitial reference each time the fragment leaves the foreground.
        CalendarUtils.store.interstitialAd = null;
    }


    @Override
    public void onDestroy() {
        // Both banners are destroyed when the fragment goes away; either may be null if it was
        // never assigned.
        if(topAdView!=null) {
            topAdView.destroy();
        }
        if(bottomAdView!=null) {
            bottomAdView.destroy();
        }
        super.onDestroy();
    }



    @Override
    public void onStart() {
        super.onStart();
        // reportActivityStart here pairs with reportActivityStop in onStop for the host activity.
        GoogleAnalytics.getInstance(getActivity()).reportActivityStart(getActivity());

    }

    @Override
    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(getActivity()).reportActivityStop();
    }

}
