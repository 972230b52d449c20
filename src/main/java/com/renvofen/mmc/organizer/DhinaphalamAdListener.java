/*
 * Handles InMobi native-ad callbacks for one DhinaphalamListAdapter. On a successful load it
 * parses the ad content JSON into the adapter, starts an IconLoadTask for the icon URL and
 * refreshes the list. On failure it turns ads off for every adapter through the static adsVisible
 * flag and removes list item 2, the position that getView renders as the ad row. The other
 * callbacks only log.
 */
package com.renvofen.mmc.organizer;

import android.util.Log;
import android.view.View;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;

import org.json.JSONException;
import org.json.JSONObject;

final class DhinaphalamAdListener implements InMobiNative.NativeAdListener {

    final DhinaphalamListAdapter adapter;

    DhinaphalamAdListener(DhinaphalamListAdapter dhinaphalamlistadapter) {
        adapter = dhinaphalamlistadapter;
    }

    public final void onAdLoadSucceeded(InMobiNative inmobinative) {
        try {
            Log.e("Tag ", "InMobi onAdLoadSucceeded");
            // Only the first success while a request is pending fills the adapter. Later successes
            // skip straight to logging the title.
            if (adapter.adRequestPending) {

                adapter.adRequestPending = false;
                adapter.adLayout.setVisibility(View.VISIBLE);
                String contentString = (String) inmobinative.getAdContent();
                adapter.adContent = new JSONObject(contentString);
                JSONObject iconContent = adapter.adContent.getJSONObject("icon");
                String url = iconContent.getString("url");
                adapter.landingUrl = adapter.adContent.optString("landingURL");
                Log.e("Tag ", "InMobi url" + url);
                // The icon download runs asynchronously, so the icon appears later, when
                // IconLoadTask refreshes the list again.
                IconLoadTask loadIcon = new IconLoadTask(adapter, (byte) 0);
                loadIcon.execute(new String[]{url});
                adapter.loadedAd = inmobinative;
                adapter.notifyDataSetChanged();
            }
            // Runs on every success. A missing "title" key throws JSONException, which is caught
            // and printed below.
            String adTitle = adapter.adContent.getString("title");
            Log.e("Tag ", "InMobi title" + adTitle);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public final void onAdLoadFailed(InMobiNative inmobinative, InMobiAdRequestStatus inmobiadrequeststatus) {

        Log.e("Tag ", "InMobi onAdLoadFailed");
        DhinaphalamListAdapter.adsVisible = false;
        // Expects at least three items. Removing index 2 shifts every later row up by one.
        adapter.items.remove(2);
        adapter.notifyDataSetChanged();
    }

    public final void onAdDismissed(InMobiNative inmobinative) {
        Log.e("Tag ", "InMobi onAdDismissed");

    }

    public final void onAdDisplayed(InMobiNative inmobinative) {
        Log.e("Tag ", "InMobi onAdDisplayed");

    }

    public final void onUserLeftApplication(InMobiNative inmobinative) {
        Log.e("Tag ", "InMobi onUserLeftApplication");

    }
}
