/*
 * Drawer group handler that checks row groupPosition + 1. Only groups 0 to 2 navigate, with child
 * 0, so group 2 calls navigateTo(3, true, 0). Returning false leaves expanding and collapsing to
 * the list.
 */
package com.renvofen.mmc;

import android.view.View;
import android.widget.ExpandableListView;

final class MainActivityGroupClickListener implements ExpandableListView.OnGroupClickListener
{
	    @Override
	    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
	    {
	            parent.setItemChecked(groupPosition + 1, true);
	            if(groupPosition == 0 || groupPosition == 1 || groupPosition == 2)
	            {
	                activity.navigateTo(groupPosition + 1, true, 0);
	            }
	            return false;
	    }

	    final MainActivity activity;
    	
    	MainActivityGroupClickListener(MainActivity activity){
    		this.activity=activity;
    	}
}
