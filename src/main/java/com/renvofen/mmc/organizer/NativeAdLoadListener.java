/*
 * Receives InMobi native ad callbacks for one DayFragment and fills in or hides its ad block. On
 * success the ad content is parsed as JSON for the icon URL, landing URL, title and description.
 * The icon URL goes to BitmapLoadTask, and the ad is bound to the activity window. A load failure
 * or a parse error hides the block.
 */
package com.renvofen.mmc.organizer;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;

import org.json.JSONException;
import org.json.JSONObject;

final class NativeAdLoadListener implements InMobiNative.NativeAdListener {
	final DayFragment fragment;
	NativeAdLoadListener(DayFragment dayFragment) {
		this.fragment = dayFragment;
	}
	
	@Override
	public final void onAdLoadSucceeded(InMobiNative nativeAds) {

		JSONObject j;
		try {
			// The block is shown before parsing; a JSONException hides it again.
			fragment.addLayout.setVisibility(View.VISIBLE);
			Log.e("InMobi", "addFlag " + fragment.position);

			j = new JSONObject((String) nativeAds.getAdContent());
			JSONObject icon = j.getJSONObject("icon");
			String imageUrl = icon.getString("url");
			// optString yields an empty string when landingURL is absent, while the icon, title
			// and description are read with getters that throw JSONException.
			fragment.landingUrl = j.optString("landingURL");
			// Started before the title is read, so a missing title hides the block but leaves the
			// icon task running and landingUrl set.
			new BitmapLoadTask(fragment, (byte) 0).execute(new String[] { imageUrl });
			String title = j.getString("title");
			fragment.addTitle.setText(title);
			String description = j.getString("description");
			fragment.addDescription.setText(description);
			Log.e("TAG", "InMobi Placed ad unit (" + nativeAds.hashCode()
					+ ") at position ");
			InMobiNative.bind(
					(ViewGroup) fragment.getActivity().getWindow()
							.getDecorView(), nativeAds);
		} catch (JSONException e) {
			e.printStackTrace();
			fragment.addLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onAdLoadFailed(InMobiNative arg0,
			InMobiAdRequestStatus adRequestStatus) {
		fragment.addLayout.setVisibility(View.GONE);
	}

	@Override
	public final void onAdDismissed(InMobiNative arg0) {
		
	}

	@Override
	public final void onAdDisplayed(InMobiNative arg0) {
		Log.e("Tag ", "onAdDisplayed ");
	}

	@Override
	public final void onUserLeftApplication(InMobiNative arg0) {
		
	}
}
