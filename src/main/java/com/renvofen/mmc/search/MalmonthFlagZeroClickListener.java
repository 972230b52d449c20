/*
 * Counterpart of the flag-1 listener: stores 0 in selectedMonth, so a later month pick reports
 * "monthFlag" as "0", and relabels all thirteen month buttons from monthLabelsAlt instead of
 * monthLabels.
 */
package com.renvofen.mmc.search;

import android.view.View;

final class MalmonthFlagZeroClickListener
implements View.OnClickListener
{
	final MalmonthSelector selector;

	MalmonthFlagZeroClickListener(MalmonthSelector optimizedmalmonthselector)
	{
		selector = optimizedmalmonthselector;
	}

	public final void onClick(View v)
	{
		 selector.selectedMonth = 0;
		    // Index N of monthLabelsAlt goes to monthButtonN, so thirteen entries (0 to 12) are
		    // required; these labels stay until the flag-1 listener runs.
		    selector.monthButton0.setText(selector.monthLabelsAlt[0]);
		    selector.monthButton1.setText(selector.monthLabelsAlt[1]);
		    selector.monthButton2.setText(selector.monthLabelsAlt[2]);
		    selector.monthButton3.setText(selector.monthLabelsAlt[3]);
		    selector.monthButton4.setText(selector.monthLabelsAlt[4]);
		    selector.monthButton5.setText(selector.monthLabelsAlt[5]);
		    selector.monthButton6.setText(selector.monthLabelsAlt[6]);
		    selector.monthButton7.setText(selector.monthLabelsAlt[7]);
		    selector.monthButton8.setText(selector.monthLabelsAlt[8]);
		    selector.monthButton9.setText(selector.monthLabelsAlt[9]);
		    selector.monthButton10.setText(selector.monthLabelsAlt[10]);
		    selector.monthButton11.setText(selector.monthLabelsAlt[11]);
		    selector.monthButton12.setText(selector.monthLabelsAlt[12]);
	}
}
