/*
 * Opens UserDefinedCategoryActivity for a result from EventUpdate only when inAppPurchased is set.
 * Otherwise it shows a short toast and starts nothing.
 */
package com.renvofen.mmc.organizer;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class CategoryClickListener2 implements View.OnClickListener {
	final EventUpdate eventUpdate;

	CategoryClickListener2(EventUpdate eventupdate) {
		eventUpdate = eventupdate;
	}

	@Override
	public void onClick(View view) {
		if(!eventUpdate.inAppPurchased){
			Toast.makeText(eventUpdate, "Please purchase the application for using this feature.",
					Toast.LENGTH_SHORT).show();
		}else {
			Intent intent = new Intent(eventUpdate, UserDefinedCategoryActivity.class);
			// The result comes back to EventUpdate's onActivityResult under request code 100.
			eventUpdate.startActivityForResult(intent, 100);
		}
	}
}
