/*
 * Downloads the ad icon from a URL in the background and decodes it into adapter.iconBitmap. When
 * a bitmap results, it calls notifyDataSetChanged so that getView draws the icon in the ad row.
 * DhinaphalamAdListener starts it with the icon URL from the ad content.
 */
package com.renvofen.mmc.organizer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

final class IconLoadTask extends AsyncTask {

    private IconLoadTask(DhinaphalamListAdapter dhinaphalamlistadapter) {
        super();
        adapter = dhinaphalamlistadapter;
    }

    protected final Object doInBackground(Object aobj[]) {
        return loadIcon((String[]) aobj);
    }

    protected final void onPostExecute(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        if (bitmap != null)
            try {
                // onPostExecute runs on the main thread, so the adapter can be refreshed here.
                adapter.notifyDataSetChanged();
            } catch (Exception exception) {
                exception.getMessage();
                System.out.println((new StringBuilder("-------------e.getMessage()-----zzzz------")).append(exception.getMessage()).toString());
            }
    }

    protected final void onPreExecute() {
        super.onPreExecute();
    }

    private Bitmap loadIcon(String... urlStrings) {
        URL url;
        Bitmap bitmap;
        bitmap = null;
        try {
            url = new URL(urlStrings[0]);
            bitmap = null;
            InputStream stream = (InputStream) url.getContent();
            try {
                bitmap = BitmapFactory.decodeStream(stream);
                adapter.iconBitmap = bitmap;
            } finally {
                // url.getContent may not yield a stream, so close is skipped when stream is null.
                if (stream != null)
                    stream.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // After a failure, iconBitmap keeps any earlier value. That earlier bitmap is returned and
        // still triggers a refresh.
        return adapter.iconBitmap;
    }

    final DhinaphalamListAdapter adapter;

    /**
     * Instantiates a new Icon load task.
     *
     * @param dhinaphalamlistadapter the dhinaphalam list adapter
     * @param byte1                  the byte 1
     */
    IconLoadTask(DhinaphalamListAdapter dhinaphalamlistadapter, byte byte1) {
        // The byte argument is ignored; this constructor only delegates to the private one.
        this(dhinaphalamlistadapter);
    }
}
