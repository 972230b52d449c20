/*
 * Downloads one image from a URL off the main thread for a DayFragment and decodes it into
 * fragment.iconBitmap. On the main thread, onPostExecute then shows that bitmap in
 * fragment.addIcon, or shows a short Toast when nothing could be decoded.
 */
package com.renvofen.mmc.organizer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;

final class BitmapLoadTask  extends AsyncTask {
	
	private BitmapLoadTask(DayFragment dayfragment) {
		super();
	      fragment = dayfragment;
	}

	protected final Object doInBackground(Object aobj[]) {
    return loadBitmap((String[]) aobj);
	}
	
	  protected final void onPostExecute(Object obj) {
	        Bitmap bitmap = (Bitmap) obj;
	        if(bitmap!=null) {
	        	// Sets fragment.iconBitmap rather than the bitmap parameter; loadBitmap returned
	        	// that same field, so both hold the same value at this point.
	        	fragment.addIcon.setImageBitmap( fragment.iconBitmap);
	        } else {
	        	Toast.makeText(fragment.getActivity(), "Image Does Not exist or Network Error", Toast.LENGTH_SHORT).show();
	        }
	    }

	  protected final void onPreExecute() {
		   super.onPreExecute();
	  }

	  /**
	   * On any exception fragment.iconBitmap is cleared and null is returned.
	   */
	  private Bitmap loadBitmap(String... imageUrls)  {
		  // The result is read back from fragment.iconBitmap. decodeStream can return null for
		  // data that is not an image, so that case also ends in the Toast.
		  try {
				URL url = new URL(imageUrls[0]);
				Bitmap bitmap = null;
				InputStream inputStream = (InputStream) url.getContent();
				try {
					bitmap = BitmapFactory.decodeStream(inputStream);
					fragment.iconBitmap = bitmap;
				} finally {
					inputStream.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				fragment.iconBitmap = null;
			}
			return fragment.iconBitmap;
		}

	private final DayFragment fragment;
	/**
	 * The byte argument is ignored; this constructor only delegates to the private one.
	 */
	BitmapLoadTask(DayFragment dayfragment, byte byte1) {
		this(dayfragment);
	}
}
