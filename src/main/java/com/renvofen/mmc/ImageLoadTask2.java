/*
 * Downloads the native ad icon on a background thread and shows it in the fragment's adIcon on the
 * UI thread. The bitmap passes through the fragment's adImage field: doInBackground writes and
 * returns it, and onPostExecute reads the field back. A null result therefore means failure and
 * brings a toast instead.
 */
package com.renvofen.mmc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;

final class ImageLoadTask2 extends AsyncTask<String, Void, Bitmap> {
	
	final VisheshaDivasangalFragment visheshaDivasangalFragment;
	
	ImageLoadTask2(VisheshaDivasangalFragment visheshaDivasangalFragment) {
		this.visheshaDivasangalFragment = visheshaDivasangalFragment;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		if (result != null) {
			visheshaDivasangalFragment.adIcon.setImageBitmap(visheshaDivasangalFragment.adImage);
		} else {
			Toast.makeText(visheshaDivasangalFragment.getActivity(), "Image Does Not exist or Network Error", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Bitmap doInBackground(String... param) {
		return downloadBitmap(param);
	}

	private Bitmap downloadBitmap(String... params) {		
        
        try {
			// If this throws, adImage is cleared so null is returned and the toast appears.
			InputStream in = (InputStream) new URL(params[0]).getContent();
			try {
				// decodeStream yields null for data it cannot decode, which also ends in the
				// toast.
				visheshaDivasangalFragment.adImage = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			visheshaDivasangalFragment.adImage = null;
		}
        
        return visheshaDivasangalFragment.adImage;
		
	}
	
}
