/*
 * Click handler that opens DayView's delete confirmation for an event row, passing the image
 * view's id and the target view.
 */
package com.renvofen.mmc;

import android.view.View;
import android.widget.ImageView;

final class ViewIdClickListener implements View.OnClickListener{

	final DayView dayView;
	final View targetView;
	final ImageView imageView ;

	ViewIdClickListener (DayView dayView,ImageView imageView,View targetView){
		this.dayView = dayView;
		this.imageView = imageView;
		this.targetView = targetView;
	}

	@Override
	public final void onClick(View v) {
		// The id is read at click time, so it reflects any setId call made after this listener was
		// built.
		final int viewId = imageView.getId();
		
		DayView.showDeleteConfirmation(dayView,viewId,targetView);
	}

}
