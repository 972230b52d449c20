/*
 * Opens a date picker dialog for ActivitySimpleNote, seeded with the activity's fromYear,
 * fromMonth and fromDay under the "Year", "Month" and "Day" argument keys.
 */
package com.renvofen.mmc;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

final class SimpleNoteDateClickListener implements View.OnClickListener{

	final ActivitySimpleNote activity;

	SimpleNoteDateClickListener (ActivitySimpleNote activity){

		this.activity =activity;

	}

	@Override
	public final void onClick(View arg0) {
			Bundle args = new Bundle();
		    args.putInt("Year", activity.fromYear);
		    args.putInt("Month", activity.fromMonth);
		    args.putInt("Day", activity.fromDay);
		    DialogFragment date = new NoteDateSetListener(this);
		    date.setArguments(args);
		    // The tag lets the fragment manager find this dialog again later.
		    date.show(activity.getSupportFragmentManager(), "fragment_date_picker");


	}

}
