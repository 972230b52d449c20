/*
 * Downloads one image in the background and shows it in the OrganizerFragment's addIconView. The
 * decoded bitmap is also kept in owner.bitmap, and a toast is shown when the download or the
 * decoding fails.
 */
package com.renvofen.mmc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;

final class ImageLoadTask extends AsyncTask {

    private ImageLoadTask(OrganizerFragment fragment) {
        owner = fragment;
    }

    ImageLoadTask(OrganizerFragment fragment, byte b) {
        this(fragment);
    }

    /**
     * Only the first URL is fetched; on failure owner.bitmap is cleared and null is returned.
     */
    private Bitmap loadImage(String urls[]) {
        InputStream stream = null;
        try {
            // The content object is cast to InputStream; if it is some other type the cast throws
            // and the bitmap is cleared.
            stream = (InputStream) new URL(urls[0]).getContent();
            // decodeStream returns null for data it cannot decode, which also leads to the failure
            // toast.
            owner.bitmap = BitmapFactory.decodeStream(stream);
        } catch (Exception exception) {
            owner.bitmap = null;
            exception.printStackTrace();
        } finally {
            // The stream is closed in every case; an error while closing is only printed.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        return owner.bitmap;
    }

    final OrganizerFragment owner;

    @Override
    protected final Object doInBackground(Object params[]) {
        return (loadImage((String[]) params));
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Here result and owner.bitmap are the same object, both set by loadImage.
        if ((Bitmap) result != null)
            owner.addIconView.setImageBitmap(owner.bitmap);
        else
            Toast.makeText(owner.getActivity(), "Image Does Not exist or Network Error", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
