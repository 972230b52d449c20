/*
 * Records the text of the tapped category button as the organizer's category filter and closes the
 * selector, so the chosen filter is in place before the selector closes.
 */
package com.renvofen.mmc.organizer;

import android.view.View;
import android.widget.Button;

import com.renvofen.mmc.OrganizerFragment;

final class CategorySelectorClickListener
    implements android.view.View.OnClickListener
{
    final CategorySelector selector;

    CategorySelectorClickListener(CategorySelector organizercategoryselector)
    {
        selector = organizercategoryselector;
    }

    public final void onClick(View view)
    {
        System.out.println("Inside btn click");
        
            ((Button)view).getTag().toString();
            // The button text is cast straight to String, so a button whose text is not a plain
            // String throws here.
            String s = (String)((Button)view).getText();
            // categoryFilter is a static field, so the value outlives this selector and is shared
            // app wide.
            OrganizerFragment.categoryFilter = s;
        selector.finish();
    }
}
