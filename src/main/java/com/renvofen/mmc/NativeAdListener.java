/*
 * Receives InMobi native ad callbacks for the fragment. It fills the ad row that
 * createNativeAdView built most recently, because it reads the fragment's adLayout, adTitle,
 * adDescription and adIcon fields at callback time. On success the JSON ad content supplies the
 * title, description, landing URL and icon URL, and ImageLoadTask2 fetches the icon. A failed load
 * or unparsable content hides the ad layout.
 */
package com.renvofen.mmc;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;

import org.json.JSONException;
import org.json.JSONObject;

final class NativeAdListener implements InMobiNative.NativeAdListener {
	
	final VisheshaDivasangalFragment visheshaDivasangalFragment;
	
	NativeAdListener(VisheshaDivasangalFragment visheshaDivasangalFragment) {
		this.visheshaDivasangalFragment = visheshaDivasangalFragment;
	}

	@Override
	public void onAdLoadSucceeded(InMobiNative nativeAd) {
		try {
			// Made visible before parsing. If "icon", "url", "title" or "description" is missing,
			// the JSONException is printed and the layout is hidden again.
			visheshaDivasangalFragment.adLayout.setVisibility(View.VISIBLE);
			JSONObject adcontent = new JSONObject((String) nativeAd.getAdContent());
			JSONObject icon = adcontent.getJSONObject("icon");
			String iconurl = icon.getString("url");
			// optString returns an empty string when landingURL is absent, so this key alone never
			// reaches the catch.
			visheshaDivasangalFragment.adLink = adcontent.optString("landingURL");
			ImageLoadTask2 bmpload = new ImageLoadTask2(visheshaDivasangalFragment);
			bmpload.execute(iconurl);
			visheshaDivasangalFragment.adTitle.setText(adcontent.getString("title"));		
			visheshaDivasangalFragment.adDescription.setText(adcontent.getString("description"));
			Log.e("TAG", "Placed ad unit (" + nativeAd.hashCode() + ") at position " );									
			// Binds the ad to the activity's whole decor view rather than to the ad row.
			InMobiNative.bind((ViewGroup) visheshaDivasangalFragment.getActivity().getWindow().getDecorView(), nativeAd);    
		}
		catch (JSONException e) {
			e.printStackTrace();
			visheshaDivasangalFragment.adLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAdLoadFailed(InMobiNative nativeAd,
			InMobiAdRequestStatus status) {
		visheshaDivasangalFragment.adLayout.setVisibility(View.GONE);
	}

	@Override
	public void onAdDismissed(InMobiNative nativeAd) {
		
	}

	@Override
	public void onAdDisplayed(InMobiNative nativeAd) {
		
	}

	@Override
	public void onUserLeftApplication(InMobiNative nativeAd) {
		
	}

}
