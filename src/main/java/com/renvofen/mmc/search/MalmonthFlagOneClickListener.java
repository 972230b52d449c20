/*
 * Switches the month selector into flag-1 mode. It records 1 in selectedMonth, which
 * MalmonthMonthClickListener later returns as the "monthFlag" extra, and relabels the thirteen
 * month buttons from monthLabels.
 */
package com.renvofen.mmc.search;

import android.view.View;

final class MalmonthFlagOneClickListener
implements View.OnClickListener
{
	final MalmonthSelector selector;

	MalmonthFlagOneClickListener(MalmonthSelector optimizedmalmonthselector)
	{
		selector = optimizedmalmonthselector;
	}

	public final void onClick(View v)
	{
		 selector.selectedMonth = 1;
		    // Button N takes monthLabels[N] for N from 0 to 12, so the array needs at least 13
		    // entries or this throws ArrayIndexOutOfBoundsException.
		    selector.monthButton0.setText(selector.monthLabels[0]);
		    selector.monthButton1.setText(selector.monthLabels[1]);
		    selector.monthButton2.setText(selector.monthLabels[2]);
		    selector.monthButton3.setText(selector.monthLabels[3]);
		    selector.monthButton4.setText(selector.monthLabels[4]);
		    selector.monthButton5.setText(selector.monthLabels[5]);
		    selector.monthButton6.setText(selector.monthLabels[6]);
		    selector.monthButton7.setText(selector.monthLabels[7]);
		    selector.monthButton8.setText(selector.monthLabels[8]);
		    selector.monthButton9.setText(selector.monthLabels[9]);
		    selector.monthButton10.setText(selector.monthLabels[10]);
		    selector.monthButton11.setText(selector.monthLabels[11]);
		    selector.monthButton12.setText(selector.monthLabels[12]);
	}
}
