/*
 * Dismisses the offline popup dialog when its close image is clicked. The manager reference is
 * stored but not read here.
 */
package com.renvofen.mmc;

import android.app.Dialog;
import android.view.View;

final class OfflineDialogCloseListener implements View.OnClickListener {
    final Dialog dialog;
    final InterstitialAdManager manager;

    OfflineDialogCloseListener(InterstitialAdManager interstitialAdManager, Dialog dialog) {
        this.manager = interstitialAdManager;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
