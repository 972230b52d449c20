/*
 * After an interstitial is closed, loads a fresh ad into the manager's current interstitialAd so
 * it is ready next time.
 */
package com.renvofen.mmc;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class InterstitialReloadListener extends AdListener {
    final InterstitialAdManager manager;

    InterstitialReloadListener(InterstitialAdManager manager) {
        this.manager = manager;
    }

    /**
     * A null ad or any failed load is swallowed, so closing the ad never throws.
     */
    public final void onAdClosed() {
        AdRequest adRequest = new AdRequest.Builder().build();
        try {
            this.manager.interstitialAd.loadAd(adRequest);
        } catch (NullPointerException e) {
        } catch (Exception e2) {
        }
    }
}
