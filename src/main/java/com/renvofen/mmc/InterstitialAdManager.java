/*
 * Decides on each call whether to request an interstitial ad, show it once loaded, or show an
 * offline popup, using the counter and flag kept in CalendarUtils. showAd does nothing when the
 * INAPPPURCHASE preference is true. Otherwise it increments the counter and, when online, builds a
 * new interstitial whose listener either reloads the ad after it closes or shows it as soon as it
 * loads. resetAdCounter sets the counter back to zero and clears the flag, so the threshold
 * applies again.
 */
package com.renvofen.mmc;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.renvofen.mmc.year2017.R;

/**
 * Counts calls in CalendarUtils.lastIndex and acts only from the fourth call on, while premiumFlag is
 * false.
 */
public final class InterstitialAdManager {
    /**
     * A new ad object replaces this field on every connected call, and the listeners read it
     * through the field when their callbacks fire.
     */
    public InterstitialAd interstitialAd;
    private Context context = null;

    public final void showAd(Context context) {
        Dialog dialog;
        Log.e("Tag ", "add calling");
        // The context is stored because the offline branch builds its dialog from this.context.
        this.context = context;
        SharedPreferences appPreferences = context.getSharedPreferences("PREFERENCE", 0);
        if (!appPreferences.getBoolean("INAPPPURCHASE", false)) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A null active network counts as offline and leads to the popup branch.
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
            if (isConnected) {
                CalendarUtils.lastIndex++;
                Log.e("Tag ", "add calling Global.ACTION_COUNT " + CalendarUtils.lastIndex);
                this.interstitialAd = new InterstitialAd(context);
                // Masks the low four bits of screenLayout. Values of 3 or more pick
                // ad_unit_id_tab, smaller ones pick ad_unit_id.
                int screenSize = context.getResources().getConfiguration().screenLayout & 15;
                if (screenSize >= 3) {
                    this.interstitialAd.setAdUnitId(context.getString(R.string.ad_unit_id_tab));
                } else {
                    this.interstitialAd.setAdUnitId(context.getString(R.string.ad_unit_id));
                }
                AdRequest adRequest = new AdRequest.Builder().build();
                // Any exception from loading or attaching the listener is swallowed, so the
                // threshold check below still runs.
                try {
                    this.interstitialAd.loadAd(adRequest);
                    this.interstitialAd.setAdListener(new InterstitialReloadListener(this));
                } catch (Exception e) {
                }
                // setAdListener keeps one listener, so this replaces the reload listener. Calls
                // one to three only load the ad, and on the fourth call with premiumFlag false the
                // ad is shown as soon as it loads.
                if (CalendarUtils.lastIndex > 3 && !CalendarUtils.premiumFlag) {
                    this.interstitialAd.setAdListener(new InterstitialLoadedListener(this));
                }
            } else if (++CalendarUtils.lastIndex > 3 && !CalendarUtils.premiumFlag) {
                dialog = new Dialog(this.context);
                dialog.requestWindowFeature(1);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.offline_popup);
                ((RelativeLayout) dialog.findViewById(R.id.relative_popup)).setBackgroundColor(0);
                ((ImageView) dialog.findViewById(R.id.img_close)).setOnClickListener(new OfflineDialogCloseListener(this, dialog));
                dialog.show();
                // Setting premiumFlag blocks further popups and auto-shown ads until
                // resetAdCounter clears it.
                CalendarUtils.premiumFlag = true;
            }
        }
    }

    /**
     * Both values are static, so resetting them affects every InterstitialAdManager instance.
     */
    public static void resetAdCounter() {
        CalendarUtils.lastIndex = 0;
        CalendarUtils.premiumFlag = false;
    }
}
