/*
 * Downloads one image from the URL passed to execute on a background thread. Back on the main
 * thread, it either shows the image in the DayView's addIcon or toasts an error. The decoded
 * bitmap is held in the DayView's unusedBitmap field, which both the worker and onPostExecute go
 * through.
 */
package com.renvofen.mmc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

final class DayViewImageLoadTask extends AsyncTask {
   final DayView view;

   private DayViewImageLoadTask(DayView dayView) {
      this.view = dayView;
   }

   /**
    * The byte argument only selects this package-visible constructor; its value is ignored.
    */
   DayViewImageLoadTask(DayView dayView, byte unused) {
      this(dayView);
   }

   @Override
   protected final Object doInBackground(Object[] params) {
      // Only the first string in params is used as the URL.
      return this.loadBitmap((String[])params);
   }

   @Override
   protected final void onPostExecute(Object result) {
      // The result is view.unusedBitmap, which is cleared when an exception skips the assignment,
      // so a bitmap from an earlier load is not shown again.
      if ((Bitmap)result != null) {
         view.addIcon.setImageBitmap(view.unusedBitmap);
      }else {
         Toast.makeText(view, "Image Does Not exist or Network Error", Toast.LENGTH_SHORT).show();
      }
     
   }

   @Override
   protected final void onPreExecute() {
      super.onPreExecute();
   }

   private Bitmap loadBitmap(String... urls) {
      InputStream in = null;
      try {
         in = (InputStream)(new URL(urls[0])).getContent();
         // decodeStream returns null for data it cannot decode, which leads to the same error
         // toast as a failed download.
         view.unusedBitmap = BitmapFactory.decodeStream(in);
      } catch (Exception e) {
         view.unusedBitmap = null;
         e.printStackTrace();
      } finally {
         if (in != null) {
            try {
               in.close();
            } catch (IOException ignored) {
            }
         }
      }
      
      return view.unusedBitmap;
   }
}
