/*
 * Save handler for a simple note that checks the trimmed title first, then the category spinner.
 * Only when both pass does it save the event, show the save dialog and reload the month in a
 * LoadMonthTask. A true flag means an error was found, and errType records which field failed: 1
 * for the title, 2 for the category. A title error is set on the input; a category error is set on
 * the spinner's error label, along with a toast.
 */
package com.renvofen.mmc;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renvofen.mmc.prefs.AppPrefs;
import com.renvofen.mmc.year2017.R;

final class SimpleNoteValidateClickListener implements View.OnClickListener
{

	@Override
	public void onClick(View v)
	{
		 boolean flag = true;
		 String errMess = "";
		 int errType = 0;
		 String mTitle = activity.titleInput.getText().toString().trim();
		 TextView tvCategoryEvent = (TextView) activity.findViewById(R.id.tv_spinner_error);
	     if(mTitle != null)
	     {
	         String str = mTitle.toString();
	         
	         if (str.isEmpty())
	         {
	        	 flag = true;
	             errMess = "Please enter event title";
	             errType = 1;
	         } 
	         else if (2 < str.length() && str.length() < 51)
	         {
	             flag = false;
	         }
	         else
	         {
	        	 flag = true;
	             errType = 1;
	             errMess = "Event title length should be between 3 and 50 characters";
	         }
	     }
	     else
	     {
	    	 flag = true;
	    	 errMess = "Please enter event title";
	    	 errType = 1;
	     }
	        
	     // Checking for spinner not null
	     if(flag)
	     {
	        
	    	 activity.titleInput.setError(errMess);
	     }
	     else
	     {
	    	 
	    	 // The spinner is checked only after the title passes, so at most one error shows per
	    	 // click.
	    	 if (activity.categorySpinner.getSelectedItem() == null || activity.categorySpinner.getSelectedItem().toString().equals(""))
		     {
		    	 flag = true;
		    	 errType = 2; // spinner empty
		    	 errMess = "Add Category";
		    	 				    	 
		     }
	     }
	     
	     if (errType == 2)
	     {
	    	 // set error to spinner empty
	    	 tvCategoryEvent.setError(errMess);
	    	 tvCategoryEvent.requestFocus();
	    	 Toast.makeText(activity, "Please select Category", Toast.LENGTH_SHORT).show();
	     }
	     
	     
	     if (!flag)
	     {	 
	         activity.skipSave=true;
	         activity.saveEvent();
	         ActivitySimpleNote.saveDialog.show();
	         LoadMonthTask lmTask = new LoadMonthTask(activity, (byte) 0);
	         lmTask.execute(activity.eventDao);
	         
	        // A redirect value of "from" is changed to "fromevent"; any other value is left alone.
	        if(AppPrefs.getRedirect(activity.getApplicationContext()).equals("from") )
	        	AppPrefs.setRedirect(activity.getApplicationContext(),"fromevent");
	     }
	
	}

	
	final ActivitySimpleNote activity;	

	SimpleNoteValidateClickListener(ActivitySimpleNote activity){
		this.activity=activity;
	}
}
