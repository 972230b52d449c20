package com.renvofen.mmc.organizer;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Opens category creation under request code 100, but only with the in-app purchase. Otherwise
 * only a toast is shown.
 */
final class CategoryClickListener implements View.OnClickListener {

    final EventCreate eventCreate;

    CategoryClickListener(EventCreate eventCreate) {
        this.eventCreate = eventCreate;
    }

    @Override
    public final void onClick(View view) {

        if(eventCreate.inAppPurchased == false) {
            //If InApp is not purchased, appropriate message is shown.
            Toast.makeText(eventCreate,"Please purchase the application for using this feature.",Toast.LENGTH_SHORT).show();
            //If InApp is purchased, Category creation activity is started.
        }else {
            // 100 is the category request code
            Intent categoryIntent = new Intent(eventCreate, UserDefinedCategoryActivity.class);
            eventCreate.startActivityForResult(categoryIntent, 100);
        }
    }
}
