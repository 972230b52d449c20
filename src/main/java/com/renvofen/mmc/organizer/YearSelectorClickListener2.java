/*
 * Returns the tapped year button as a result and closes the year selector. The button text is put
 * in the static EventSearchActivity.selectedYear, and the button's tag is sent back under
 * "Resultdata" with "src" set to "year".
 */
package com.renvofen.mmc.organizer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

final class YearSelectorClickListener2 implements android.view.View.OnClickListener
{
    final SearchYearSelector yearSelector;

    YearSelectorClickListener2(SearchYearSelector yearselector)
    {
    	yearSelector = yearselector;
    }

    public void onClick(View view)
    {
    	 System.out.println("Inside btn click");
            String s = (String)((Button)view).getText();
            // Each year button must carry a tag, or toString throws.
            String s1 = ((Button)view).getTag().toString();
            // selectedYear is static, so the chosen year stays available to EventSearchActivity
            // after this selector closes.
            EventSearchActivity.selectedYear = s;
            Intent intent = new Intent();
        	intent.putExtra("Resultdata", s1);
        
        intent.putExtra("src", "year");
		yearSelector.setResult(Activity.RESULT_OK, intent);
        yearSelector.finish();
    }
    
}
