/*
 * Long-click listener that starts the JumpToDate activity from the controller's activity, building
 * the intent with the application context, and returns true so the long click is consumed.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

final class JumpToDateLongClickHandler2 implements View.OnLongClickListener
{
	final DatePagerControllerAlt controller;
	
	JumpToDateLongClickHandler2(DatePagerControllerAlt controller)
	{
		this.controller = controller;
	}
	
	@Override
	public final boolean onLongClick(View view)
	{
		Intent intent = new Intent(controller.activity.getApplicationContext(), JumpToDate.class);
		controller.activity.startActivity(intent);
		return true;
	}
}
