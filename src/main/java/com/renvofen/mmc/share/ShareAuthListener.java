/*
 * Handles SocialAuth results for Share. onExecute reads the result as an Integer status and
 * dismisses the shared progress dialog if it is showing. It shows a success toast for 200, 201 or
 * 204 and a failure toast otherwise, then signs out of the current provider in both cases. onError
 * dismisses the dialog and shows the failure toast. Outside code can only use the constructor that
 * takes an unused byte, which forwards to the private one.
 */
package com.renvofen.mmc.share;

import android.widget.Toast;

import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;

/**
 * SocialAuth result handler for Share. Share.progressDialog is null once its Share is destroyed.
 */
final class ShareAuthListener implements SocialAuthListener {

    final Share share;

    private ShareAuthListener(final Share share) {
        this.share = share;
    }

    ShareAuthListener(final Share share, final byte ignored) {
        this(share);
    }

    @Override
    @SuppressWarnings({ "boxing", "synthetic-access" })
    public final void onExecute(final String provider, final Object arg1) {
        // The cast throws ClassCastException for a non-Integer, and comparing t with 200 unboxes
        // it, so a null arg1 throws NullPointerException.
        final Integer t = (Integer) arg1;
        // Checked for null because a result can arrive after the owning Share has been destroyed
        // and the field cleared.
        if (Share.progressDialog != null && Share.progressDialog.isShowing()) {
            Share.progressDialog.dismiss();
        }
        if (t == 200 || t == 201 || t == 204) {
            Toast.makeText(share, "Message posted", Toast.LENGTH_LONG).show();
            try {
                // Sign-out runs after every result, success or failure; any exception it throws,
                // including a null current provider, is swallowed.
                share.adapter.signOut(share.getApplicationContext(), share.adapter.getCurrentProvider().getProviderId());
            } catch (final Exception ex) {
                // not used
            }

        } else {
            Toast.makeText(share, "Message not posted", Toast.LENGTH_LONG).show();
            try {
                share.adapter.signOut(share.getApplicationContext(), share.adapter.getCurrentProvider().getProviderId());
            } catch (final Exception ex) {
                // not used
            }
        }
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public final void onError(final SocialAuthError arg0) {
        if (Share.progressDialog != null && Share.progressDialog.isShowing()) {
            Share.progressDialog.dismiss();
        }
        // Unlike onExecute, no sign-out is attempted here.
        Toast.makeText(share, "Message not posted", Toast.LENGTH_LONG).show();
    }
}
