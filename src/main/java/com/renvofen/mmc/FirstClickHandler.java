/*
 * Click listener that calls nextPage on the DatePagerControllerAlt it was built with.
 */
package com.renvofen.mmc;

import android.view.View;

final class FirstClickHandler implements View.OnClickListener
{
	final DatePagerControllerAlt controller;
	
	FirstClickHandler(DatePagerControllerAlt controller)
	{
		this.controller = controller;
	}
	
	@Override
	public final void onClick(View view)
	{
		controller.nextPage();
	}
}
