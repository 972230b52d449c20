/*
 * Positive-button handler for a delete-event dialog on DayView. It calls the static
 * DayView.deleteEvent, hides the row view it was built with, and lowers the shared
 * DayView.eventCount. That count must match the rows on screen, because the count and the
 * visibility of layoutCategoryColor together decide when the empty-list message is built and added
 * to DayView.tl.
 */
package com.renvofen.mmc;

import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renvofen.mmc.export.DensityUtils;

/**
 * On confirm, deletes event eventId and hides its row. When no events remain, it adds the "no notes"
 * placeholder.
 */
final class DeleteEventConfirmListener implements DialogInterface.OnClickListener{

	final DayView dayView;
	final int eventId;
	/**
	 * The row stays attached to its parent and is only set to GONE, so it no longer takes layout
	 * space.
	 */
	final View eventName ;
	DeleteEventConfirmListener (DayView dayView,int eventId,View eventName){
		this.dayView = dayView;
		this.eventId = eventId;
		this.eventName = eventName;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which) 
	{

		DayView.deleteEvent(dayView, eventId);
		final View eview = eventName;
		eview.setVisibility(View.GONE);
		dialog.dismiss();

		// With eventCount at 1 this becomes 0 and the placeholder block below can run; the <= 0
		// test also matches a count that has gone below zero.
		dayView.eventCount--;

		Log.e("Tag ","eventCount "+dayView.eventCount);

		// The placeholder is added only once no events remain and layoutCategoryColor is not shown.
		if (dayView.eventCount <= 0 && !(dayView.layoutCategoryColor.isShown())) {
			
				// INVISIBLE keeps eventView's layout space, unlike the GONE row above.
				dayView.eventView.setVisibility(View.INVISIBLE);
				final TableRow.LayoutParams params = new TableRow.LayoutParams(
						TableRow.LayoutParams.MATCH_PARENT,
						TableRow.LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.CENTER;
				final LinearLayout tableLayout = new LinearLayout(dayView);
				tableLayout.setBackgroundColor(dayView.noteBoxColor);
				final TextView text = new TextView(dayView);
				text.setText("You have not yet added any notes. Tap '+' button to add new events");
				text.setTextColor(dayView.noteTitleColor);
				text.setTextSize(14.0f);
				text.setGravity(Gravity.CENTER);
				// Padding is 5 dp left and right and 18 dp top and bottom, converted to pixels for
				// the DayView's screen density.
				text.setPadding(DensityUtils.dpToPx(5, dayView), DensityUtils.dpToPx(18, dayView), DensityUtils.dpToPx(
						5, dayView), DensityUtils.dpToPx(18, dayView));
				text.setLayoutParams(params);
				tableLayout.addView(text);

				final TableRow.LayoutParams divParams = new TableRow.LayoutParams(
						TableRow.LayoutParams.MATCH_PARENT, DayView.dpToPx(1, dayView));

				final View newview = new View(dayView);
				newview.setLayoutParams(divParams);
				// The message box is added to DayView.tl with the centred MATCH_PARENT by
				// WRAP_CONTENT params built above.
				dayView.tl.addView(tableLayout, params);

		}
	}

}
