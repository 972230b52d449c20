/*
 * Ends the month selector activity with a result describing the tapped month button. Each of the
 * thirteen buttons mth0 to mth12 builds a fresh Intent carrying three string extras. "monthFlag"
 * is the selector's current selectedMonth, as set by the flag-0 and flag-1 listeners. "src" is
 * fixed to "malmonth" to mark where the result came from, and "Resultdata" holds the button's
 * index. The Intent is posted with RESULT_OK and the activity finishes.
 */
package com.renvofen.mmc.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renvofen.mmc.year2017.R;

final class MalmonthMonthClickListener
implements View.OnClickListener
{
	final MalmonthSelector selector;

	MalmonthMonthClickListener(MalmonthSelector optimizedmalmonthselector)
	{
		selector = optimizedmalmonthselector;
	}

	public final void onClick(View v)
	{
		// Dispatch is by view id, so this one listener can serve every month button; a view whose
		// id matches no case falls through the switch, sets no result and leaves the activity
		// open.
		switch(v.getId()){
		case R.id.mth0:
			Intent resultIntent0 = new Intent();
			// Concatenating with an empty string turns the int flag into text, e.g. selectedMonth
			// 1 becomes "1", so the caller receives every extra as a String, not an int.
			resultIntent0.putExtra("monthFlag", selector.selectedMonth+"");
			resultIntent0.putExtra("src", "malmonth");
			resultIntent0.putExtra("Resultdata", "0");
			// setResult comes before finish because the result in place when the activity finishes
			// is the one delivered to the caller.
			selector.setResult(Activity.RESULT_OK,resultIntent0);
			selector.finish();
			break;
			
		// The remaining cases repeat the mth0 steps; only "Resultdata" differs and always equals
		// the number in the button id, from "1" here up to "12".
		case R.id.mth1:
			Intent resultIntent1 = new Intent();
			resultIntent1.putExtra("monthFlag", selector.selectedMonth+"");
			resultIntent1.putExtra("src", "malmonth");
			resultIntent1.putExtra("Resultdata", "1");
			selector.setResult(Activity.RESULT_OK,resultIntent1);
			selector.finish();
			break;
			
		case R.id.mth2:
			Intent resultIntent2 = new Intent();
			resultIntent2.putExtra("monthFlag", selector.selectedMonth+"");
			resultIntent2.putExtra("src", "malmonth");
			resultIntent2.putExtra("Resultdata", "2");
			selector.setResult(Activity.RESULT_OK,resultIntent2);
			selector.finish();
			break;
			
		case R.id.mth3:
			Intent resultIntent3 = new Intent();
			resultIntent3.putExtra("monthFlag", selector.selectedMonth+"");
			resultIntent3.putExtra("src", "malmonth");
			resultIntent3.putExtra("Resultdata", "3");
			selector.setResult(Activity.RESULT_OK,resultIntent3);
			selector.finish();
			break;
			
		case R.id.mth4:
			Intent resultIntent4 = new Intent();
			resultIntent4.putExtra("monthFlag", selector.selectedMonth+"");
			resultIntent4.putExtra("src", "malmonth");
			resultIntent4.putExtra("Resultdata", "4");
			selector.setResult(Activity.RESULT_OK,resultIntent4);
			selector.finish();
			break;
			
		case R.id.mth5:
			Intent resultIntent5 = new Intent();
			resultIntent5.putExtra("monthFlag", selector.selectedMonth+"");
			resultIntent5.putExtra("src", "malmonth");
			resultIntent5.putExtra("Resultdata", "5");
			selector.setResult(Activity.RESULT_OK,resultIntent5);
			selector.finish();
			break;
			
		case R.id.mth6:
			Intent resultIntent6 = new Intent();
			resultIntent6.putExtra("monthFlag", selector.selectedMonth+"");
			resultIntent6.putExtra("src", "malmonth");
			resultIntent6.putExtra("Resultdata", "6");
			selector.setResult(Activity.RESULT_OK,resultIntent6);
			selector.finish();
			break;
			
		case R.id.mth7:
			Intent resultIntent7 = new Intent();
			resultIntent7.putExtra("monthFlag", selector.selectedMonth+"");
			resultIntent7.putExtra("src", "malmonth");
			resultIntent7.putExtra("Resultdata", "7");
			selector.setResult(Activity.RESULT_OK,resultIntent7);
			selector.finish();
			break;
			
		case R.id.mth8:
			Intent resultIntent8 = new Intent();
			resultIntent8.putExtra("monthFlag", selector.selectedMonth+"");
			resultIntent8.putExtra("src", "malmonth");
			resultIntent8.putExtra("Resultdata", "8");
			selector.setResult(Activity.RESULT_OK,resultIntent8);
			selector.finish();
			break;
			
		case R.id.mth9:
			Intent resultIntent9 = new Intent();
			resultIntent9.putExtra("monthFlag", selector.selectedMonth+"");
			resultIntent9.putExtra("src", "malmonth");
			resultIntent9.putExtra("Resultdata", "9");
			selector.setResult(Activity.RESULT_OK,resultIntent9);
			selector.finish();
			break;
			
		case R.id.mth10:
			Intent resultIntent10 = new Intent();
			resultIntent10.putExtra("monthFlag", selector.selectedMonth+"");
			resultIntent10.putExtra("src", "malmonth");
			resultIntent10.putExtra("Resultdata", "10");
			selector.setResult(Activity.RESULT_OK,resultIntent10);
			selector.finish();
			break;
			
		case R.id.mth11:
			Intent resultIntent11 = new Intent();
			resultIntent11.putExtra("monthFlag", selector.selectedMonth+"");
			resultIntent11.putExtra("src", "malmonth");
			resultIntent11.putExtra("Resultdata", "11");
			selector.setResult(Activity.RESULT_OK,resultIntent11);
			selector.finish();
			break;
			
		// mth12 is the last case, so month indices run from 0 to 12, thirteen values in all, one
		// per labelled button.
		case R.id.mth12:
			Intent resultIntent12 = new Intent();
			resultIntent12.putExtra("monthFlag", selector.selectedMonth+"");
			resultIntent12.putExtra("src", "malmonth");
			resultIntent12.putExtra("Resultdata", "12");
			selector.setResult(Activity.RESULT_OK,resultIntent12);
			selector.finish();
			break;
		}
		
	}
}
