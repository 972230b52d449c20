package com.renvofen.mmc.organizer;

import android.view.View;

/**
 * Reports the click and opens the landing page through the adapter's loadedAd.
 */
final class AdClickListener implements View.OnClickListener {

    /**
     * The Adapter.
     */
    final DhinaphalamListAdapter adapter;

    /**
     * Instantiates a new Ad click listener.
     *
     * @param dhinaphalamlistadapter the dhinaphalam list adapter
     */
    AdClickListener(final DhinaphalamListAdapter dhinaphalamlistadapter) {
        adapter = dhinaphalamlistadapter;
    }

    public final void onClick(final View view) {
        adapter.loadedAd.reportAdClickAndOpenLandingPage(null);
    }
}
