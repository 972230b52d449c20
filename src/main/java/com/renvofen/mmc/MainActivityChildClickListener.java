/*
 * Drawer child-item handler that navigates with one-based numbers: group 0, child 2 becomes
 * navigateTo(1, true, 3). Returning false keeps the list's default click handling.
 */
package com.renvofen.mmc;

import android.view.View;
import android.widget.ExpandableListView;

final class MainActivityChildClickListener implements ExpandableListView.OnChildClickListener
{

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id)
    {
        

      activity.navigateTo(groupPosition + 1, true, childPosition + 1);
      return false;
    }
    
    final MainActivity activity;
	
	MainActivityChildClickListener(MainActivity activity){
		this.activity=activity;
	}
   

}
