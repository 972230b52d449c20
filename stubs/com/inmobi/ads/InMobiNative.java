// Stand-in for InMobi's InMobiNative: loads no ad; load() reports a failed load to its listener on the main thread.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.Map;

/**
 * Ignores the context and placement id and never contacts a server, whereas the InMobi SDK
 * requests an ad for the placement and may report success.
 */
public class InMobiNative {

    public interface NativeAdListener {
        void onAdLoadSucceeded(InMobiNative nativeAd);

        void onAdLoadFailed(InMobiNative nativeAd, InMobiAdRequestStatus status);

        void onAdDismissed(InMobiNative nativeAd);

        void onAdDisplayed(InMobiNative nativeAd);

        void onUserLeftApplication(InMobiNative nativeAd);
    }

    private final NativeAdListener listener;

    public InMobiNative(Context context, long placementId, NativeAdListener listener) {
        this(placementId, listener);
    }

    public InMobiNative(long placementId, NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoadFailed(InMobiNative.this, new InMobiAdRequestStatus("No ads available"));
            }
        });
    }

    public void resume() {
    }

    /** The loaded ad's JSON; none is ever loaded. */
    public Object getAdContent() {
        return null;
    }

    public void reportAdClickAndOpenLandingPage(Map<String, String> params) {
    }

    public static void bind(ViewGroup view, InMobiNative nativeAd) {
    }
}
