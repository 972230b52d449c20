/*
 * Handles clicks on CitySelector's three buttons. It maps each button id to the int index 0, 1 or
 * 2, returns that index as the "city" extra with RESULT_OK, and closes the selector.
 */
package com.renvofen.mmc.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renvofen.mmc.year2017.R;

final class CitySelectorClickListener implements View.OnClickListener {

    final CitySelector citySelector;

    CitySelectorClickListener(final CitySelector citySelector) {
        this.citySelector = citySelector;
    }

    @Override
    public final void onClick(final View view) {
        // A view with any other id matches no case, so no result is set and the activity stays
        // open.
        switch (view.getId()) {

            case R.id.city0:
                final Intent city0Intent = new Intent();
                // Stored as an int, so the receiver must read it with getIntExtra.
                city0Intent.putExtra("city", 0);
                // setResult comes before finish() so the result is delivered when the activity
                // closes.
                citySelector.setResult(Activity.RESULT_OK, city0Intent);
                citySelector.finish();
                break;
            case R.id.city1:
                final Intent city1Intent = new Intent();
                city1Intent.putExtra("city", 1);
                citySelector.setResult(Activity.RESULT_OK, city1Intent);
                citySelector.finish();
                break;
            case R.id.city2:
                final Intent city2Intent = new Intent();
                city2Intent.putExtra("city", 2);
                citySelector.setResult(Activity.RESULT_OK, city2Intent);
                citySelector.finish();
                break;

        }
    }
}
