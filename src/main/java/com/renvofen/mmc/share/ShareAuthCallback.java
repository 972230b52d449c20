package com.renvofen.mmc.share;

import android.os.Bundle;
import android.widget.Toast;

import org.brickred.socialauth.android.DialogListener;
import org.brickred.socialauth.android.SocialAuthError;

/**
 * SocialAuth authorize listener of Share. Once authorized it posts the app's promo status, and
 * ShareAuthListener reports the result; on an error, cancel or back it closes the progress
 * dialog that Share showed before authorize().
 */
final class ShareAuthCallback implements DialogListener {

    final Share share;

    /**
     * The byte argument is unused, as in ShareAuthListener.
     */
    ShareAuthCallback(final Share share, final byte ignored) {
        this.share = share;
    }

    @Override
    public final void onComplete(final Bundle values) {
        share.adapter.updateStatus("Hi, I am using 'Sunrise Calendar' from Sunrise Media. Android: "
                + "https://play.google.com/store/apps/details?id=YOUR_PLAY_APP_ID",
                new ShareAuthListener(share, (byte) 0), false);
    }

    @Override
    public final void onError(final SocialAuthError error) {
        closeProgress();
        Toast.makeText(share, "Message not posted", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onCancel() {
        closeProgress();
    }

    @Override
    public final void onBack() {
        closeProgress();
    }

    private void closeProgress() {
        if (Share.progressDialog != null && Share.progressDialog.isShowing()) {
            Share.progressDialog.dismiss();
        }
    }
}
