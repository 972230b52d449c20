// Stand-in for SocialAuth Android's SocialAuthAdapter: there is no sign-in service, so authorize() never
// signs in; it reports an error to the DialogListener on the main thread, and updateStatus() reports an
// error to its listener. Nothing is ever posted.
package org.brickred.socialauth.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SocialAuthAdapter {

    public enum Provider {
        FACEBOOK("facebook"), TWITTER("twitter"), LINKEDIN("linkedin"), MYSPACE("myspace");

        private final String providerId;

        Provider(String providerId) {
            this.providerId = providerId;
        }

        public String getProviderId() {
            return providerId;
        }
    }

    private final DialogListener dialogListener;
    private Provider currentProvider;

    public SocialAuthAdapter(DialogListener listener) {
        this.dialogListener = listener;
    }

    public void addCallBack(Provider provider, String callbackUrl) {
    }

    public void authorize(Context context, Provider provider) {
        currentProvider = provider;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                dialogListener.onError(new SocialAuthError("Sign-in is not available", null));
            }
        });
    }

    public Provider getCurrentProvider() {
        return currentProvider;
    }

    /** Posts a status for the signed-in user; no one is ever signed in. */
    public void updateStatus(String message, final SocialAuthListener<Integer> listener, boolean shareOnAll) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new SocialAuthError("Not signed in", null));
            }
        });
    }

    public void signOut(Context context, String providerId) {
        currentProvider = null;
    }
}
