/*
 * Starts a licence check on create with the title-bar spinner showing, and hands the answer to
 * LicenceCheckCallback. hideProgress and showRetryDialog post their work through runOnUiThread, so
 * they can be called off the UI thread. One builder makes both dialogs: id 1 offers Retry, any
 * other id offers Buy, and each offers Quit and cannot be cancelled. The checker is released in
 * onDestroy.
 */
package com.renvofen.mmc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import com.google.android.a.a.LicenseChecker;

/**
 * Checks the Play licence; LicenceCheckCallback opens the app when allowed and otherwise asks to
 * retry (dialog 1) or to buy (dialog 0).
 */
public class LicenceCheck extends Activity {
    private LicenseChecker checker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setProgressBarIndeterminateVisibility needs this feature, asked before any content.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        checker = new LicenseChecker(this);
        checkLicense();
    }

    void checkLicense() {
        setProgressBarIndeterminateVisibility(true);
        // Each call shows the spinner again and passes a new callback, so a retry can simply call
        // this method once more.
        checker.checkAccess(new LicenceCheckCallback(this, (byte) 0));
    }

    void hideProgress() {
        runOnUiThread(new LicenceCheckHideProgressRunnable(this));
    }

    void showRetryDialog(boolean retry) {
        runOnUiThread(new LicenceCheckResultRunnable(this, retry));
    }

    void showLicenseDialog(int id) {
        showDialog(id);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        boolean retry = id == 1;
        return new AlertDialog.Builder(this)
                .setTitle("Application not licensed")
                .setMessage(retry ? "Unable to validate the licence. Check the network and retry."
                        : "This application is not licensed. Please purchase it from Google Play.")
                .setCancelable(false)
                .setPositiveButton(retry ? "Retry" : "Buy", new LicenceCheckRetryDialogListener(this, retry))
                .setNegativeButton("Quit", new LicenceCheckExitDialogListener(this))
                .create();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        checker.onDestroy();
    }
}
