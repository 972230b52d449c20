/*
 * Opens the reminder activity's managed dialog with id 999 through showDialog each time the bound
 * view is clicked.
 */
package com.renvofen.mmc.search;

import android.view.View;

final class ReminderDialogClickListener
	implements View.OnClickListener
{
		final SearchReminder reminder;

		ReminderDialogClickListener(SearchReminder optimizedsearchreminder)
		{
			reminder = optimizedsearchreminder;
		}

		public final void onClick(View v)
		{
			reminder.showDialog(999);
		}
}
