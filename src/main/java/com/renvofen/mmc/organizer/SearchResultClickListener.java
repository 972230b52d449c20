/*
 * Opens the detail screen for the tapped search result.
 */
package com.renvofen.mmc.organizer;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renvofen.mmc.toast.Profile;

import java.io.Serializable;
import java.util.ArrayList;

final class SearchResultClickListener implements AdapterView.OnItemClickListener {

	final EventSearchActivity owner;
	/**
	 * Its order must match the list on screen, because the tapped position indexes straight into
	 * it.
	 */
	final ArrayList results;

	SearchResultClickListener(EventSearchActivity activity, ArrayList results) {
		this.owner = activity;
		this.results = results;
	}

	@Override
	public final void onItemClick(
			AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(this.owner, EventDetailDisplayActivity.class);
		Log.e("Tag ", "dayDate EventSearchActivity " + this.owner.dayDate);
		intent.putExtra("dayDate", this.owner.dayDate);
		// The result is sent whole, so the Profile objects in the list must be Serializable.
		intent.putExtra("EventCalender", (Serializable)this.results.get(position));
		// The Profile name goes as "id_val" and the nickname as "instanceID", the keys
		// EditEventClickListener also uses.
		intent.putExtra("id_val", ((Profile)this.results.get(position)).getName());
		intent.putExtra("instanceID", ((Profile)this.results.get(position)).getNickname());
		this.owner.startActivity(intent);
	}
}
