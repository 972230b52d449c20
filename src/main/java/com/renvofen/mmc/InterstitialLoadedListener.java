/*
 * Shows the manager's interstitial once it finishes loading, then sets premiumFlag so later showAd
 * calls stop installing this listener.
 */
package com.renvofen.mmc;

import com.google.android.gms.ads.AdListener;

final class InterstitialLoadedListener extends AdListener {
    final InterstitialAdManager manager;

    InterstitialLoadedListener(InterstitialAdManager manager) {
        this.manager = manager;
    }

    public final void onAdLoaded() {
        if (this.manager.interstitialAd != null && this.manager.interstitialAd.isLoaded()) {
            this.manager.interstitialAd.show();
            CalendarUtils.premiumFlag = true;
        }
    }
}
