/*
 * Requests a banner ad for the given AdView using a default AdRequest with no extra settings.
 */
package com.renvofen.mmc;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public final class AdViewLoader {
    public static void loadAd(AdView mAdView) {
        mAdView.loadAd(new AdRequest.Builder().build());
    }
}
