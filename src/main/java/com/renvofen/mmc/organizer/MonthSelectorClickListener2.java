/*
 * Returns the tapped month button as a result and closes the month selector. The button text is
 * put in the static EventSearchActivity.selectedMonth and the tag is sent back under "Resultdata".
 */
package com.renvofen.mmc.organizer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

final class MonthSelectorClickListener2
    implements android.view.View.OnClickListener
{
    final MonthSelector monthSelector;

    MonthSelectorClickListener2(MonthSelector monthselector)
    {
    	monthSelector = monthselector;
    }

    public final void onClick(View view)
    {
        System.out.println("Inside btn click");
            // The cast requires the button text to be a plain String.
            String s = (String)((Button)view).getText();
            // The tag must be set on each month button, or toString throws.
            String s1 = ((Button)view).getTag().toString();
            EventSearchActivity.selectedMonth = s;
            Intent intent = new Intent();
        	intent.putExtra("Resultdata", s1);
        
        // The result is marked with "src" set to "year" before it is returned with RESULT_OK.
        intent.putExtra("src", "year");
        monthSelector.setResult(Activity.RESULT_OK, intent);
        monthSelector.finish();
  }
}
