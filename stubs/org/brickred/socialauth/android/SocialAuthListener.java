// Stand-in for SocialAuth Android's SocialAuthListener: the outcome of a call made after sign-in.
package org.brickred.socialauth.android;

public interface SocialAuthListener<T> {

    void onExecute(String provider, T result);

    void onError(SocialAuthError error);
}
