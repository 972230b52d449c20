/*
 * Validates and saves the event on EventCreate; without the in-app purchase it only shows a toast.
 * Otherwise it checks the title, then the category spinner, marking any error on the field. When
 * both pass, it sets savingEvent and copies the recorded audio if the shared sub-header and footer
 * texts are set. It then calls prepareEvent, shows the progress dialog and runs CalendarLoadTask
 * on eventRecord. Finally, a stored redirect value of "from" becomes "fromevent".
 */
package com.renvofen.mmc.organizer;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renvofen.mmc.CalendarUtils;
import com.renvofen.mmc.prefs.AppPrefs;
import com.renvofen.mmc.year2017.R;

final class SaveEventClickListener implements View.OnClickListener {

    final EventCreate eventCreate;

    SaveEventClickListener(EventCreate eventCreate) {
        this.eventCreate = eventCreate;
    }

    @Override
    public final void onClick(View view) {

        if(eventCreate.inAppPurchased == false) {
            //If InApp is not purchased, appropriate message is shown.
            Toast.makeText(eventCreate,"Please purchase the application for using this feature.",Toast.LENGTH_SHORT).show();
            //If InApp is purchased, event can be saved.
        }else {
            boolean titleSelect = true;
            // titleFlag is 0 while valid, 1 for a title error and 2 for a category error;
            // titleSelect turns false on either error and blocks the save.
            int titleFlag = 0;
            String title = eventCreate.titleInput.getText().toString();
            TextView errorText = (TextView) eventCreate.findViewById(R.id.tv_spinner_error);
            String titleErrorMessage = "Please enter event title";
            String tagErrorMessage = "Add Category";


            if (title != null) {
                if (title.isEmpty()) {
                    titleErrorMessage = "Please enter event title";
                    titleFlag = 1;
                } else if(2 < title.length() && title.length() < 51){
                    titleErrorMessage = "Please enter event title";
                    titleFlag = 0;
                }else {
                    titleErrorMessage = "Event title length should be between 3 and 50 characters";
                    titleFlag = 1;
                }
            } else {
                titleErrorMessage = "Please enter event title";
                titleFlag = 1;
            }


            // The category is only checked when the title is valid
            if (titleFlag == 1) {
                eventCreate.titleInput.setError(titleErrorMessage);
                titleSelect = false;
            } else if (eventCreate.categorySpinner.getSelectedItem() == null) {
                tagErrorMessage = "Add Category";
                titleFlag = 2;
            } else if (eventCreate.categorySpinner.getSelectedItem().toString().equals("")) {
                tagErrorMessage = "Add Category";
                titleFlag = 2;
            }
            if (titleFlag == 2) {
                // The error goes on a separate TextView next to the spinner, and requestFocus
                // moves focus to it so the mark is visible.
                errorText.setError(tagErrorMessage);
                errorText.requestFocus();
                Toast.makeText(eventCreate, "Please select Category", Toast.LENGTH_SHORT).show();
                titleSelect = false;
            }

            if (titleSelect) {

                eventCreate.savingEvent = true;
                // The audio is copied only when both sub-header and footer are set. audioPath is
                // stored on eventCreate before the copy uses it.
                if(CalendarUtils.subHeaderText!=null && CalendarUtils.footerText !=null){

                    String packageName = eventCreate.getApplicationContext().getPackageName();
                    eventCreate.audioPath = "data/data/" + packageName + "/audioFile/";
                    EventUpdate.copyAudioFile(CalendarUtils.subHeaderText,CalendarUtils.footerText, eventCreate.audioPath);
                }

                // prepareEvent is called before the load task starts, and only then is eventRecord
                // handed to the task.
                eventCreate.prepareEvent();

                EventCreate.progressDialog.show();

                CalendarLoadTask loadTask = new CalendarLoadTask(eventCreate, (byte) 0);
                loadTask.execute(eventCreate.eventRecord);

                String str = AppPrefs.getRedirect(eventCreate.getApplicationContext());
                // Only the exact value "from" is rewritten; any other stored redirect value is
                // left unchanged.
                if (str.equals("from")) {

                    AppPrefs.setRedirect(eventCreate.getApplicationContext(), "fromevent");
                }
            }


        }
    }
}
