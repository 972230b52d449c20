// Stand-in for the Google Mobile Ads InterstitialAd: loads nothing, never reports loaded, shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /** setAdUnitId. */
    public void a(String adUnitId) {
    }

    /** loadAd: no ad is ever fetched, so no listener is told. */
    public void a(AdRequest request) {
    }

    /** setAdListener. */
    public void a(AdListener listener) {
    }

    /** isLoaded: never. */
    public boolean a() {
        return false;
    }

    /** show. */
    public void b() {
    }
}
