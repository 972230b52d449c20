/*
 * Shares a group's greeting text straight into a Twitter activity. It lists every activity that
 * accepts plain-text ACTION_SEND. If the Twitter package is installed it walks that list and
 * starts each match whose class name holds both "com.twitter" and "DMActivity" with an explicit
 * intent. If the package is missing it shows a toast; if it is installed but nothing matches,
 * nothing happens.
 */
package com.renvofen.mmc.adapters;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.List;

final class TwitterClickListener implements View.OnClickListener {
    final GreetingsAdapter adapter;
    final int position;

    TwitterClickListener(final GreetingsAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        Intent twitterintent = new Intent(Intent.ACTION_SEND);
        twitterintent.putExtra(Intent.EXTRA_TEXT, adapter.getShareText(position));
        twitterintent.setType("text/plain");
        PackageManager packManager = adapter.context.getPackageManager();

        // Flags 0 returns every matching activity, not only those marked as default.
        List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(twitterintent, 0);
        final int resolvedInfoSize = resolvedInfoList.size();

        if (adapter.isAppInstalled("com.twitter.android")) {
            for (int i = 0; i < resolvedInfoSize; i++) {
                ResolveInfo item = resolvedInfoList.get(i);
                Log.i("APP", item.activityInfo.name);
                // Only names holding both strings are started; every other match is just logged
                // and skipped.
                if (item.activityInfo.name.contains("com.twitter")) {
                    {
                        Log.e("Tag ", "Twitter found");
                        // Exceptions other than ActivityNotFoundException while starting are
                        // caught by this outer block and ignored, so the loop goes on to the next
                        // match.
                        try {
                            if (item.activityInfo.name.contains("DMActivity")) {
                                try {

                                    Log.e("Tag ", "twitter  === " + item.activityInfo.name);
                                    Log.e("Tag ", "twitter  === " + item.activityInfo.packageName);

                                    Intent shareIntent = new Intent();

                                    shareIntent.putExtra(Intent.EXTRA_TEXT, adapter.getShareText
                                            (position));

                                    // Naming the exact component sends the intent to that one
                                    // activity, so no chooser appears.
                                    shareIntent.setComponent(new ComponentName(item.activityInfo.packageName, item.activityInfo.name));
                                    shareIntent.putExtra("keyboard_open", true);
                                    adapter.context.startActivity(shareIntent);


                                } catch (ActivityNotFoundException ex) {
                                    Toast.makeText(adapter.context, "Please Install Twitter ", Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                }
            }
        } else {
            Log.e("Tag ", "app not Twitter not found");
            Toast.makeText(adapter.context, "Please Install Twitter ", Toast.LENGTH_LONG).show();
        }
    }
}
