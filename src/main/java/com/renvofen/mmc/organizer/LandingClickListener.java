/*
 * Opens ShowWebView with the fragment's landingUrl as the "landingUrl" extra when the ad block is
 * tapped. The URL is read at click time, so it is null if no ad has loaded yet.
 */
package com.renvofen.mmc.organizer;

import android.content.Intent;
import android.view.View;

import com.renvofen.mmc.ShowWebView;

final class LandingClickListener implements View.OnClickListener {
	final DayFragment fragment;

	LandingClickListener(DayFragment dayFragment) {
		this.fragment = dayFragment;
	}

	@Override
	public final void onClick(View arg0) {
		Intent intent = new Intent(fragment.getActivity(), ShowWebView.class);
		intent.putExtra("landingUrl", fragment.landingUrl);
		fragment.getActivity().startActivity(intent);
	}

}
