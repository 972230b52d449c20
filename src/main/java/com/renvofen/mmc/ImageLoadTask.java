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
     * Only the first URL is fetched; on failure owner.bitmap keeps its previous value and that is
     * returned.
     */
    private Bitmap loadImage(String urls[]) {
        try {
            owner.bitmap = BitmapFactory.decodeStream((InputStream) new URL(urls[0]).getContent());
        } catch (Exception exception) {
            exception.printStackTrace();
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
        // A null bitmap means the download or decode failed, so a toast is shown instead.
        if ((Bitmap) result != null)
            owner.addIconView.setImageBitmap(owner.bitmap);
        else
            Toast.makeText(owner.getActivity(), "Image Does Not exist or Network Error", 0).show();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
