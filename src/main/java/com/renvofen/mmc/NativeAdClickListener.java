/*
 * Reports a click on the fragment's native ad and opens its landing page through the ad SDK,
 * passing no extra parameters.
 */
package com.renvofen.mmc;

import android.view.View;

final class NativeAdClickListener implements View.OnClickListener
{
    private final OrganizerFragment fragment;

    NativeAdClickListener(final OrganizerFragment organizerFragment) {

        this.fragment = organizerFragment;
    }

    public final void onClick(final View v) {

        this.fragment.nativeAd.reportAdClickAndOpenLandingPage(null);
    }
}
