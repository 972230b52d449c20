package com.renvofen.mmc;

import android.view.View;
import android.widget.Toast;

/**
 * InAppCancelThread posts this to the UI thread, where it shows a short toast and makes the
 * activity's addFreeButton visible again.
 */
final class InAppCancelToastRunnable implements Runnable
{
	@Override
	public void run()
	{
		
	      Toast.makeText(thread.owner.owner.activity,"in App canceled ", Toast.LENGTH_SHORT).show();
	  	  thread.owner.owner.activity.addFreeButton.setVisibility(View.VISIBLE);

	}

	
	final InAppCancelThread thread;
	
	InAppCancelToastRunnable(InAppCancelThread thread){
		this.thread=thread;
	}
}
