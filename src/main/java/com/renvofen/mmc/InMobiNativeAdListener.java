/*
 * Fills the fragment's ad slot from a native ad. On success it parses the ad's JSON content into a
 * title, a description, a landing URL and an icon, loads the icon through ImageLoadTask, and binds
 * the ad to the window's root view. A load failure or malformed content hides the slot.
 */
package com.renvofen.mmc;

import android.view.View;
import android.view.ViewGroup;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;

import org.json.JSONException;
import org.json.JSONObject;

final class InMobiNativeAdListener implements InMobiNative.NativeAdListener
{
    private final OrganizerFragment fragment;

    InMobiNativeAdListener(final OrganizerFragment fragment) {
        this.fragment = fragment;
    }

    public final void onAdLoadSucceeded(final InMobiNative nativeAd) {
        try {
            // The slot is shown before parsing. Content missing its icon, title or description
            // throws JSONException, which hides it again.
            this.fragment.addLayout.setVisibility(View.VISIBLE);
            final JSONObject contentJSONObject = new JSONObject((String) nativeAd.getAdContent());
            final JSONObject iconJSONObject = contentJSONObject.getJSONObject("icon");
            final String urlString = iconJSONObject.getString("url");
            // optString returns an empty string when landingURL is absent, so it does not throw
            // the way getString does for the other keys.
            this.fragment.pendingLabel = contentJSONObject.optString("landingURL");
            new ImageLoadTask(this.fragment, (byte)0).execute(urlString);
            this.fragment.addTitleView.setText(contentJSONObject.getString("title"));
            this.fragment.addDescView.setText(contentJSONObject.getString("description"));
            final ViewGroup viewGroup = (ViewGroup)this.fragment.getActivity().getWindow().getDecorView();
            InMobiNative.bind(viewGroup, nativeAd);
        }
        catch (JSONException jsonException) {
            jsonException.printStackTrace();
            this.fragment.addLayout.setVisibility(View.GONE);
        }
    }

    public final void onAdLoadFailed(final InMobiNative nativeAd, final InMobiAdRequestStatus status) {
        // Any failure status hides the slot, so no empty ad frame stays on screen.
        this.fragment.addLayout.setVisibility(View.GONE);
    }

    /**
     * The display, dismiss and leave-application callbacks need no action here.
     */
    public final void onAdDisplayed(final InMobiNative nativeAd) {
    }

    public final void onAdDismissed(final InMobiNative nativeAd) {
    }

    public final void onUserLeftApplication(final InMobiNative nativeAd) {
    }
}
