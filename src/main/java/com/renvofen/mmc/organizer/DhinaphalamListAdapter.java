package com.renvofen.mmc.organizer;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.inmobi.ads.InMobiNative;
import com.inmobi.sdk.InMobiSdk;
import com.renvofen.mmc.CalendarUtils;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.year2017.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for dinaphalam rows. Position 2 becomes an InMobi native ad slot while the device is
 * online, ads are not purchased and adsVisible is still true.
 */
public final class DhinaphalamListAdapter extends BaseAdapter {
    /**
     * Each adapter keeps its own inflater and adImageView. adsVisible is static and shared by all
     * instances.
     */
    private LayoutInflater inflater = null;

    private String description = "";
    private String date = "";
    public ImageView adImageView;
    private Activity activity;
    /**
     * The TextView.
     */
    TextView descriptionView;
    /**
     * The TextView.
     */
    TextView dateView;
    /**
     * The M Context.
     */
    Context context;
    /**
     * The Items.
     */
    ArrayList items;
    /**
     * The Landing url.
     */
    String landingUrl;
    /**
     * The Icon bitmap.
     */
    Bitmap iconBitmap;
    private String fontSize = "";
    /**
     * The Text view.
     */
    TextView adTitleView;
    /**
     * The Text view.
     */
    TextView adDescriptionView;
    Typeface typeface;
    /**
     * The Relative layout.
     */
    RelativeLayout adLayout;
    /**
     * The M inmobAd.
     */
    InMobiNative adLoader, loadedAd;
    /**
     * The Text color in inmob.
     */
    int textColor;
    /**
     * The JSON ads object.
     */
    JSONObject adContent = null;
    /**
     * Pending status for adapter.
     */
    boolean adRequestPending = true, adFree;
    /**
     * The field to check if inmob ads exist.
     */
    public static boolean adsVisible = true;

    /**
     * Constructor for Adapter.
     *
     * @param mainActivity to get context for InMobi Implementation
     * @param rowItems     array list for dhinaphalam items
     */
    public DhinaphalamListAdapter(final Activity mainActivity, final ArrayList rowItems) {

        super();
        this.activity = mainActivity;
        this.context = mainActivity;
        this.items = rowItems;

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        fontSize = AppPreferences.loadDefaultString("font", activity);
        TypedValue homecolor = new TypedValue();
        Resources.Theme currentTheme = mainActivity.getTheme();
        // The purchase flag is read once, here. A purchase made later does not change this
        // adapter.
        adFree = activity.getSharedPreferences("PREFERENCE",
                Activity.MODE_PRIVATE).getBoolean("INAPPPURCHASE",
                false);

        currentTheme.resolveAttribute(
                R.attr.namaskaramTableNormalText, homecolor, true);

        //Check for internet connectivity
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean internet = activeNetworkInfo != null &&
                activeNetworkInfo.isConnected();
        // Writes the app-wide popupFlag from current connectivity. Other screens read this flag to
        // choose between a live ad and a static one.
        CalendarUtils.popupFlag = internet;

        textColor = homecolor.data;

        // enable debug logs
        InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);

        InMobiSdk.init(activity, "YOUR_INMOBI_ACCOUNT_ID");
        Log.e("Tag ", "InMobi janmadinam adapter");

        // Reset for each new adapter. DhinaphalamAdListener sets it to false when the load fails.
        adsVisible = true;
        adLoader = new InMobiNative(activity, 1475762202240L, new DhinaphalamAdListener(this));
        // adRequestPending starts true, so only connectivity and the purchase flag decide whether
        // the load is requested.
        if (adRequestPending && CalendarUtils.popupFlag && !adFree) {

            adLoader.load();
        }
    }

    /**
     * Get count for Adapter Items.
     *
     * @return the size of array items
     */
    public int getCount() {
        return items.size();
    }

    /**
     * Get Item at specific index.
     *
     * @param position position for item
     * @return the position
     */
    public Object getItem(final int position) {
        // Returns the position, not the stored item.
        return position;
    }

    /**
     * Get Item id at specific index.
     *
     * @param position position for item
     * @return the position
     */
    public long getItemId(final int position) {
        return position;
    }

    /**
     * Get ViewType count for list.
     *
     * @return the total count of items
     */
    public int getViewTypeCount() {
        // One view type per position, so a row is never recycled for another position. convertView
        // is ignored and every row is inflated fresh.
        return Math.max(1, getCount());
    }

    /**
     * Get Item type.
     *
     * @param position for item
     * @return the index of item
     */
    public int getItemViewType(final int position) {
        return position;
    }

    /**
     * Get view for specific index.
     *
     * @param position    position for item
     * @param convertView currentView
     * @param parent      parent view
     * @return the view for item
     */
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        Log.e("Tag ", "InMobi dinphalam " + adsVisible);
        // While the ad conditions hold, the item stored at index 2 is not drawn. Its slot shows
        // the ad layout instead.
        if (position == 2 && CalendarUtils.popupFlag && !adFree && adsVisible) {
            Log.e("Tag ", "InMobi dinphalam view== " + adsVisible);
            View inflateView = null;
            inflateView = inflater.inflate(R.layout.inmobnativeadd, parent, false);
            adLayout = (RelativeLayout) inflateView.findViewById(R.id.add_layout_id);
            adImageView = (ImageView) inflateView.findViewById(R.id.add_tv);
            adTitleView = (TextView) inflateView.findViewById(R.id.add_txt);
            adDescriptionView = (TextView) inflateView.findViewById(R.id.add_txt_desc);
			/*checking for null value to avoid npe*/

            try {
                // Until the ad loads, adContent is null. getString then throws
                // NullPointerException, which is caught below, and the slot keeps its layout
                // defaults.
                if (adContent != null) {
                    adLayout.setVisibility(View.VISIBLE);
                }
                adTitleView.setText(adContent.getString("title"));
                adDescriptionView.setText(adContent.getString("description"));

                if (iconBitmap != null) {
                    adImageView.setImageBitmap(iconBitmap);
                }
                ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                InMobiNative.bind(decorView, loadedAd);

            } catch (JSONException | NullPointerException jsonException) {
				/*do nothing */
            }
            try {
                // A click goes through loadedAd, which is set only after a successful load.
                adLayout.setOnClickListener(new AdClickListener(this));
            } catch (Exception exception) {/*do nothing*/
            }

            return inflateView;
        } else {
            View dhinaphalamView = inflater.inflate(R.layout.dhinaphalam_list_child, null);
            // The typeface is created from assets for every row.
            typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Manorama.otf");
            dateView = (TextView) dhinaphalamView.findViewById(R.id.date_tv);
            descriptionView = (TextView) dhinaphalamView.findViewById(R.id.dhinaphalamtext);
            // changing font size
            try {
                // "large" and "medium" pick their styles. Any other value uses the small style.
                if (fontSize.equals("large")) {
                    dateView.setTextAppearance(activity.getApplicationContext(), R.style.txt_mal_normal_large);
                    descriptionView.setTextAppearance(activity.getApplicationContext(), R.style.txt_mal_normal_large);
                } else if (fontSize.equals("medium")) {
                    dateView.setTextAppearance(activity.getApplicationContext(), R.style.txt_mal_normal_medium);
                    descriptionView.setTextAppearance(activity.getApplicationContext(), R.style.txt_mal_normal_medium);
                } else {
                    dateView.setTextAppearance(activity.getApplicationContext(), R.style.txt_mal_normal_small);
                    descriptionView.setTextAppearance(activity.getApplicationContext(), R.style.txt_mal_normal_small);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dateView.setTypeface(typeface);
            descriptionView.setTypeface(typeface);
            descriptionView.setTextColor(textColor);
            DhinaphalamItem dhinaphalam = (DhinaphalamItem) items.get(position);
            // A null item leaves the row's text as inflated.
            if (dhinaphalam != null) {
                date = dhinaphalam.date;
                description = dhinaphalam.description;
                // Descriptions over 200 characters are cut to 200 and get "...". A 250-character
                // text shows as 203 characters.
                if (description.length() > 200) {
                    description = description.substring(0, 200) + "...";
                }
                dateView.setText(date);
                descriptionView.setText(description);
            }// end for dhinaplam != null
            return dhinaphalamView;
        }
    }

}
