/*
 * Closes the numbered selector activity, returning which of its twenty-seven buttons was tapped.
 * Each case builds a new Intent with "src" set to "naal" and "Resultdata" set to the button's
 * number as text, then posts it with RESULT_OK and finishes the selector. Unlike the month
 * selector's listener, it sends no flag extra, so the result carries only the source tag and the
 * number.
 */
package com.renvofen.mmc.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renvofen.mmc.year2017.R;

final class NaalClickListener
implements View.OnClickListener
{
	/**
	 * The activity this listener reports to; it is used only as the target of setResult and
	 * finish, and no state is read from it.
	 */
	final NaalSelector selector;

	NaalClickListener(NaalSelector optimizednaalselector)
	{
		// Holds no per-button data, so a single instance can be attached to all twenty-seven
		// buttons; the switch below tells them apart by id.
		this.selector = optimizednaalselector;
	}

	public final void onClick(View v)
	{
		// A view whose id matches none of naal1 to naal27 falls through without setting a result,
		// so the selector stays open.
		switch(v.getId()){
		// Numbering starts at 1 here, whereas the month selector's indices start at 0.
		case R.id.naal1:
			// A fresh Intent per tap carries only the extras set below; it names no target because
			// it serves only as a result container.
			Intent resultIntent1= new Intent();
            // The "src" value identifies this selector in the returned Intent, just as "malmonth"
            // identifies the month selector, which lets a receiver tell the two kinds of result
            // apart.
            resultIntent1.putExtra("src", "naal");
            // The number travels as a String, e.g. "1" rather than the int 1, so a receiver that
            // needs arithmetic must parse it first.
            resultIntent1.putExtra("Resultdata", "1");
            // setResult comes before finish because the result in place when the activity finishes
            // is the one handed back to the caller.
            selector.setResult(Activity.RESULT_OK,resultIntent1);
            selector.finish();
			// The break keeps control from falling into the next case, which would overwrite the
			// result with a different number and call finish again.
			break;
			
		// From here on every case repeats the naal1 steps; only the "Resultdata" text changes, and
		// it always equals the digits at the end of the button id.
		case R.id.naal2:
			Intent resultIntent2= new Intent();
            resultIntent2.putExtra("src", "naal");
            resultIntent2.putExtra("Resultdata", "2");
            selector.setResult(Activity.RESULT_OK,resultIntent2);
            selector.finish();
			break;
			
		case R.id.naal3:
			Intent resultIntent3= new Intent();
            resultIntent3.putExtra("src", "naal");
            resultIntent3.putExtra("Resultdata", "3");
            selector.setResult(Activity.RESULT_OK,resultIntent3);
            selector.finish();
			break;
			
		case R.id.naal4:
			Intent resultIntent4= new Intent();
            resultIntent4.putExtra("src", "naal");
            resultIntent4.putExtra("Resultdata", "4");
            selector.setResult(Activity.RESULT_OK,resultIntent4);
            selector.finish();
			break;
			
		case R.id.naal5:
			Intent resultIntent5= new Intent();
            resultIntent5.putExtra("src", "naal");
            resultIntent5.putExtra("Resultdata", "5");
            selector.setResult(Activity.RESULT_OK,resultIntent5);
            selector.finish();
			break;
			
		case R.id.naal6:
			Intent resultIntent6= new Intent();
            resultIntent6.putExtra("src", "naal");
            resultIntent6.putExtra("Resultdata", "6");
            selector.setResult(Activity.RESULT_OK,resultIntent6);
            selector.finish();
			break;
			
		case R.id.naal7:
			Intent resultIntent7= new Intent();
            resultIntent7.putExtra("src", "naal");
            resultIntent7.putExtra("Resultdata", "7");
            selector.setResult(Activity.RESULT_OK,resultIntent7);
            selector.finish();
			break;
			
		case R.id.naal8:
			Intent resultIntent8= new Intent();
            resultIntent8.putExtra("src", "naal");
            resultIntent8.putExtra("Resultdata", "8");
            selector.setResult(Activity.RESULT_OK,resultIntent8);
            selector.finish();
			break;
			
		case R.id.naal9:
			Intent resultIntent9= new Intent();
            resultIntent9.putExtra("src", "naal");
            resultIntent9.putExtra("Resultdata", "9");
            selector.setResult(Activity.RESULT_OK,resultIntent9);
            selector.finish();
			break;
			
		// Two-digit values follow the same rule: naal10 returns "10", not a padded or zero-based
		// form.
		case R.id.naal10:
			Intent resultIntent10= new Intent();
            resultIntent10.putExtra("src", "naal");
            resultIntent10.putExtra("Resultdata", "10");
            selector.setResult(Activity.RESULT_OK,resultIntent10);
            selector.finish();
			break;
			
		case R.id.naal11:
			Intent resultIntent11= new Intent();
            resultIntent11.putExtra("src", "naal");
            resultIntent11.putExtra("Resultdata", "11");
            selector.setResult(Activity.RESULT_OK,resultIntent11);
            selector.finish();
			break;
			
		case R.id.naal12:
			Intent resultIntent12= new Intent();
            resultIntent12.putExtra("src", "naal");
            resultIntent12.putExtra("Resultdata", "12");
            selector.setResult(Activity.RESULT_OK,resultIntent12);
            selector.finish();
			break;
			
		case R.id.naal13:
			Intent resultIntent13= new Intent();
            resultIntent13.putExtra("src", "naal");
            resultIntent13.putExtra("Resultdata", "13");
            selector.setResult(Activity.RESULT_OK,resultIntent13);
            selector.finish();
			break;
			
		case R.id.naal14:
			Intent resultIntent14= new Intent();
            resultIntent14.putExtra("src", "naal");
            resultIntent14.putExtra("Resultdata", "14");
            selector.setResult(Activity.RESULT_OK,resultIntent14);
            selector.finish();
			break;
			
		case R.id.naal15:
			Intent resultIntent15= new Intent();
            resultIntent15.putExtra("src", "naal");
            resultIntent15.putExtra("Resultdata", "15");
            selector.setResult(Activity.RESULT_OK,resultIntent15);
            selector.finish();
			break;
			
		case R.id.naal16:
			Intent resultIntent16= new Intent();
            resultIntent16.putExtra("src", "naal");
            resultIntent16.putExtra("Resultdata", "16");
            selector.setResult(Activity.RESULT_OK,resultIntent16);
            selector.finish();
			break;
			
		case R.id.naal17:
			Intent resultIntent17= new Intent();
            resultIntent17.putExtra("src", "naal");
            resultIntent17.putExtra("Resultdata", "17");
            selector.setResult(Activity.RESULT_OK,resultIntent17);
            selector.finish();
			break;
			
		case R.id.naal18:
			Intent resultIntent18= new Intent();
            resultIntent18.putExtra("src", "naal");
            resultIntent18.putExtra("Resultdata", "18");
            selector.setResult(Activity.RESULT_OK,resultIntent18);
            selector.finish();
			break;
			
		case R.id.naal19:
			Intent resultIntent19= new Intent();
            resultIntent19.putExtra("src", "naal");
            resultIntent19.putExtra("Resultdata", "19");
            selector.setResult(Activity.RESULT_OK,resultIntent19);
            selector.finish();
			break;
			
		case R.id.naal20:
			Intent resultIntent20= new Intent();
            resultIntent20.putExtra("src", "naal");
            resultIntent20.putExtra("Resultdata", "20");
            selector.setResult(Activity.RESULT_OK,resultIntent20);
            selector.finish();
			break;
			
		case R.id.naal21:
			Intent resultIntent21= new Intent();
            resultIntent21.putExtra("src", "naal");
            resultIntent21.putExtra("Resultdata", "21");
            selector.setResult(Activity.RESULT_OK,resultIntent21);
            selector.finish();
			break;
			
		case R.id.naal22:
			Intent resultIntent22= new Intent();
            resultIntent22.putExtra("src", "naal");
            resultIntent22.putExtra("Resultdata", "22");
            selector.setResult(Activity.RESULT_OK,resultIntent22);
            selector.finish();
			break;
			
		case R.id.naal23:
			Intent resultIntent23= new Intent();
            resultIntent23.putExtra("src", "naal");
            resultIntent23.putExtra("Resultdata", "23");
            selector.setResult(Activity.RESULT_OK,resultIntent23);
            selector.finish();
			break;
			
		case R.id.naal24:
			Intent resultIntent24= new Intent();
            resultIntent24.putExtra("src", "naal");
            resultIntent24.putExtra("Resultdata", "24");
            selector.setResult(Activity.RESULT_OK,resultIntent24);
            selector.finish();
			break;
			
		case R.id.naal25:
			Intent resultIntent25= new Intent();
            resultIntent25.putExtra("src", "naal");
            resultIntent25.putExtra("Resultdata", "25");
            selector.setResult(Activity.RESULT_OK,resultIntent25);
            selector.finish();
			break;
			
		case R.id.naal26:
			Intent resultIntent26= new Intent();
            resultIntent26.putExtra("src", "naal");
            resultIntent26.putExtra("Resultdata", "26");
            selector.setResult(Activity.RESULT_OK,resultIntent26);
            selector.finish();
			break;
			
		// naal27 is the last case, so results range from "1" to "27", twenty-seven values; a new
		// button needs both a layout id and a matching case here, or its taps are ignored.
		case R.id.naal27:
			Intent resultIntent27= new Intent();
            resultIntent27.putExtra("src", "naal");
            resultIntent27.putExtra("Resultdata", "27");
            selector.setResult(Activity.RESULT_OK,resultIntent27);
            selector.finish();
			break;
		}
	}
}
