/*
 * Fills the DayView's ad area from an InMobi native ad. On a successful load, the ad content is
 * parsed as JSON. Its title and description go to two text views, the landing URL is stored in
 * unusedText, the icon URL goes to DayViewImageLoadTask, and the ad is bound to the window's decor
 * view. A failed load, or content without a required key, hides the area with View.GONE.
 */
package com.renvofen.mmc;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;

import org.json.JSONException;
import org.json.JSONObject;

final class DayViewInMobiAdListener implements InMobiNative.NativeAdListener {
  final DayView view;

  DayViewInMobiAdListener(DayView dayView) {
    this.view = dayView;
  }

  @Override
  public final void onAdDismissed(InMobiNative nativeAd) {
  }

  @Override
  public final void onAdDisplayed(InMobiNative nativeAd) {
    Log.e("Tag ", "InMobi onAdDisplayed ");
  }

  @Override
  public final void onUserLeftApplication(InMobiNative nativeAd) {
  }

  @Override
  public final void onAdLoadSucceeded(InMobiNative nativeAd) {
    try {
      // The slot becomes visible before parsing; a JSONException later hides it again.
      this.view.addLayout.setVisibility(View.VISIBLE);
      Log.e("Tag ", " InMobi load start ");
      // getAdContent is cast to String. The keys icon.url, title and description are required,
      // while landingURL is optional because optString does not throw.
      JSONObject content = new JSONObject((String) nativeAd.getAdContent());
      Log.e("Tag ", " InMobi load start data   " + content.toString());
      String iconUrl = content.getJSONObject("icon").getString("url");
      view.unusedText = content.optString("landingURL");
      Log.e("Tag ", " InMobi Day View landingUrl " + view.unusedText);
      (new DayViewImageLoadTask(view, (byte) 0)).execute(new String[]{iconUrl});
      // The icon task is already running, so if title or description is missing, the image may
      // still be set after the area is hidden.
      view.addViewText.setText(content.getString("title"));
      view.addViewDesc.setText(content.getString("description"));
      InMobiNative.bind((ViewGroup) view.getWindow().getDecorView(), nativeAd);
      Log.e("Tag ", " InMobi bind chk ");
    } catch (JSONException e) {
      Log.e("Tag ", " JSONException " + e.getMessage());
      view.addLayout.setVisibility(View.GONE);
      e.printStackTrace();
    }

  }

  @Override
  public final void onAdLoadFailed(InMobiNative nativeAd, InMobiAdRequestStatus status) {
    Log.e("Tag ", "InMobi onAdLoadFailed " + status.getMessage());
    // The status message is logged, and the area is hidden.
    view.addLayout.setVisibility(View.GONE);
  }
}
