package com.renvofen.mmc.share;

import android.content.Intent;
import android.widget.Toast;

/**
 * Builds the shared text of ShareEventActivity's event and sends it as plain text to one app.
 */
final class ShareEventHelper {

    final ShareEventActivity activity;

    ShareEventHelper(ShareEventActivity activity) {
        this.activity = activity;
    }

    String getShareText() {
        return activity.eventTitle.replace(com.renvofen.mmc.year2017.Global.EVENT_TITLE_POSTFIX, "").trim() + "\n" + activity.eventDate + "\n" + activity.eventDescription;
    }

    /**
     * Sends the text to the given package, or tells the user to install the named app.
     */
    void sendTo(String packageName, String appName) {
        if (ShareEventActivity.isPackageInstalled(packageName, activity)) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, getShareText());
            intent.setPackage(packageName);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "Please Install " + appName, Toast.LENGTH_LONG).show();
        }
    }
}
