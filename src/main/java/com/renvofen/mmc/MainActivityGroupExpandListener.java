/*
 * Expanding a group collapses the group remembered in lastSelected, then records the new one. The
 * value -1 means no group has been remembered yet.
 */
package com.renvofen.mmc;

import android.widget.ExpandableListView;

final class MainActivityGroupExpandListener implements ExpandableListView.OnGroupExpandListener
{

    @Override
    public void onGroupExpand(int groupPosition)
    {

        // collapse previously expanded group
        if (activity.lastSelected != -1 && groupPosition != activity.lastSelected)
        {
            activity.drawerList.collapseGroup(activity.lastSelected);
        }
        activity.lastSelected = groupPosition;
    }
    
    final MainActivity activity;
	
	MainActivityGroupExpandListener(MainActivity activity){
		this.activity=activity;
	}
    

}
