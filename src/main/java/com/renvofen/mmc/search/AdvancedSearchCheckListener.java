/*
 * Keeps the shared static AdvancedSearch.searchResults collection in step with one check box,
 * using the box's tag string as the entry.
 */
package com.renvofen.mmc.search;

import android.view.View;
import android.widget.CheckBox;

final class AdvancedSearchCheckListener
implements View.OnClickListener
{
	final AdvancedSearch search;

	AdvancedSearchCheckListener(AdvancedSearch optimizedadvancedsearch)
	{
		search = optimizedadvancedsearch;
	}

	public final void onClick(View checkedview)
	{
		CheckBox cb = (CheckBox)checkedview;
		boolean checked = cb.isChecked();
		if(checked){
		        System.out.println("Checked");
			AdvancedSearch.searchResults.add(cb.getTag().toString());
		}else{
		    // Unticking any single item also unticks the select-all box, when one exists, so
		    // select-all never stays checked while an item is excluded.
		    cb.setSelected(false);
		    System.out.println("Checks removed");
		    AdvancedSearch.searchResults.remove(cb.getTag().toString());
		    if(search.selectAllBox != null){
		        search.selectAllBox.setChecked(false);
		    }
		}
	}
}
