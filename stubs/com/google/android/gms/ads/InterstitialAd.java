// Stand-in for the Google Mobile Ads InterstitialAd: loads nothing, never reports loaded, shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** No ad is ever fetched, so no listener is told. */
    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    /** Never true. */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
