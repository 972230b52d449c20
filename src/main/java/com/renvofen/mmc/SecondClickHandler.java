/*
 * Click listener that calls previousPage on the DatePagerControllerAlt it was given, stepping the
 * pager back.
 */
package com.renvofen.mmc;

import android.view.View;

final class SecondClickHandler implements View.OnClickListener
{
	final DatePagerControllerAlt controller;
	
	SecondClickHandler(DatePagerControllerAlt controller)
	{
		this.controller = controller;
	}
	
	@Override
	public final void onClick(View view)
	{
		controller.previousPage();
	}
}
