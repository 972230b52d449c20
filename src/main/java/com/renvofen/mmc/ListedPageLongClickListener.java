/*
 * Long-click listener for month pages. When the pager's host activity is exactly
 * DhinaphalamListedPage (subclasses do not match), it launches JumpToDateActivity and reports the
 * click as consumed; otherwise it returns false so the event passes on.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

import com.renvofen.mmc.organizer.DhinaphalamListedPage;
import com.renvofen.mmc.organizer.JumpToDateActivity;

final class ListedPageLongClickListener implements View.OnLongClickListener
{
	final MonthPagerAdapter adapter;
	
	ListedPageLongClickListener(MonthPagerAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public final boolean onLongClick(View view)
	{
		boolean flag = false;
		// Only the listed page opens the jump-to-date screen
		if (adapter.controller.activity.getClass() == DhinaphalamListedPage.class)
		{
			Intent intent = new Intent(adapter.controller.activity, JumpToDateActivity.class);
			adapter.controller.activity.startActivity(intent);
			flag = true;
		}
		return flag;
	}
}
