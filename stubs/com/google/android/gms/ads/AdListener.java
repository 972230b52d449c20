// Stand-in for the Google Mobile Ads AdListener: callbacks the app overrides; the stand-ins never call them.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
