/*
 * Reads and writes app settings in Android SharedPreferences. Instance methods use one private
 * file for general settings (region, theme, notification flags, reminders, city, page position)
 * and a second private file for the licence flag. Each setter commits synchronously and each
 * getter rereads storage, so the cached fields only mirror the last read or write. Static helpers
 * use the default shared preferences and take the context as an argument. getCurrentPos derives a
 * month page index from today's date when none is stored.
 */
package com.renvofen.mmc.year2017.settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.renvofen.mmc.year2017.months.MonthManager;

import java.util.Arrays;
import java.util.Calendar;

public class Preferences
{
    /**
     * Cache of the last value read or written; getters ignore it and read storage.
     */
    private boolean travancore = true;

    private Context context = null;
    
    private boolean isLicenced=false;

	/**
	 * Default returned by collectFromPreference when the key is missing.
	 */
	public static final String GUEST_NAME = "medium";
    
    public Preferences(Context context)
    {
        this.context = context;
    }

    private static final String PREFS_NAME = "mmcal_preferences";
    
    /**
     * The licence flag lives in its own file, apart from PREFS_NAME.
     */
    private static final String PREFS_LCNS_NAME = "mmcal_lcns_preferences";

    public boolean isTravancore()
    {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
        // Defaults to true, so Travancore stays the region until false is stored.
        travancore = settings.getBoolean("isTravancore", true);
        return travancore;
    }

    public void setIsTravancore(boolean isTravancore)
    {
    	travancore = isTravancore;
	    SharedPreferences settings=context.getSharedPreferences(PREFS_NAME,Activity.MODE_PRIVATE);
	    SharedPreferences.Editor editor=settings.edit();
	    editor.putBoolean("isTravancore",isTravancore);
	    editor.commit();
    }
    
    public String getVisheshangalTableName()
    {
        String tableName;
        // Picks the special-days table by the stored region, which is read fresh on each call.
        if (isTravancore())
            tableName = "VISHESHADIVASANGAL_TRAVANCORE_TABLE";
        else
            tableName = "VISHESHADIVASANGAL_MALABAR_TABLE";

        return tableName;
    }
    public boolean isLicenced()
    {
    	
        SharedPreferences settings = context.getSharedPreferences(PREFS_LCNS_NAME, Activity.MODE_PRIVATE);
        // Defaults to false when never set.
        isLicenced = settings.getBoolean("isLicenced", false);
        return isLicenced;
    }

    public void setLicenced(boolean isLicenced)
    {
    	this.isLicenced = isLicenced;
	    SharedPreferences settings=context.getSharedPreferences(PREFS_LCNS_NAME,Activity.MODE_PRIVATE);
	    SharedPreferences.Editor editor=settings.edit();
	    editor.putBoolean("isLicenced",isLicenced);
	    editor.commit();
    }
  public void switchTheme(int theme)
  {
    SharedPreferences settings=context.getSharedPreferences(PREFS_NAME,Activity.MODE_PRIVATE);
    SharedPreferences.Editor editor=settings.edit();
    editor.putInt(Configurations.THEME_TAG,theme);
    editor.commit();
   
  } 
  
  public int getCurrentTheme()
  {
    SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
    // Falls back to WHITE_THEME (1) when no theme has been saved.
    int slcttheme = settings.getInt(Configurations.THEME_TAG,Configurations.WHITE_THEME);
    return slcttheme;
  }
  
  /**
   * The tag is the preference key, and getNotifications must be given the same key; it returns
   * false for tags never saved.
   */
  public void saveNotifications(String tag,boolean flag)
  {
	  System.out.println(tag+":"+flag);
    SharedPreferences settings=context.getSharedPreferences(PREFS_NAME,Activity.MODE_PRIVATE);
    SharedPreferences.Editor editor=settings.edit();
    editor.putBoolean(tag,flag);
    editor.commit();
    
  }
  
  public boolean getNotifications(String tag)
  {
    SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
    boolean isset = settings.getBoolean(tag,false);
    return isset;
  }
  
  	public void saveReminder(String tag,String flag)
	{
	  System.out.println(tag+":"+flag);
	 
	  SharedPreferences settings=context.getSharedPreferences(PREFS_NAME,Activity.MODE_PRIVATE);
	  SharedPreferences.Editor editor=settings.edit();
	  editor.putString(tag,flag);
	  editor.commit();
	}
	
	public String getCurrentReminder(String tag)
	{
	  SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);

	  // Returns the string "1" when no reminder is saved for the tag.
	  String currentSelectedReminder = settings.getString(tag,"1");

	  return currentSelectedReminder;
	}

	
	
	public void saveCity(int cityid)
	{
	 
	  SharedPreferences settings=context.getSharedPreferences(PREFS_NAME,Activity.MODE_PRIVATE);
	  SharedPreferences.Editor editor=settings.edit();
	  editor.putInt(Configurations.UDHAYAM_NOTIFICATION_CITY_TAG,cityid);
	  editor.commit();
	}
	
	public void setCurrentPos(int curpos) 
	{
	   
		 SharedPreferences curpos_pref = context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
		 SharedPreferences.Editor editor = curpos_pref.edit();
		 editor.putInt(Configurations.CUR_POS_TAG,curpos);
		 editor.commit();

	}

	public int getCurrentPos() 
	{
	    
	    SharedPreferences cur_pos_pref = context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
	    
	    int curpos = cur_pos_pref.getInt(Configurations.CUR_POS_TAG,-1);
	    
	    // -1 means no stored position. Before 2014 the result is 0. After 2015 it follows today's
	    // month and year when the year is listed, and is 1 otherwise.
	    if(curpos == -1){
			// Example: with no stored position in March (MONTH 2) and the year at index 1 of
			// getcalanderYears, curpos = 2+1+1*12 = 15. Positions are 1-based within each 12-month
			// block.
			Calendar cal = Calendar.getInstance();
		    int curyear = cal.get(Calendar.YEAR);
		    if(curyear<2014) curpos = 0;
	       else if(curyear>2015) 
	           {
	    	   MonthManager monthManager=new MonthManager(context);
	  		 	Integer calanders[]=monthManager.getcalanderYears();
	  		 	// indexOf compares with equals, so curyear is autoboxed to Integer; it gives -1
	  		 	// when the year is absent, which selects 1.
	  		 	int yearIndex = Arrays.asList(calanders).indexOf(curyear);
	  		 	curpos = yearIndex >= 0 ? cal.get(Calendar.MONTH)+1 + yearIndex*12 : 1;
	           }
	       else
	       {
				MonthManager monthManager=new MonthManager(context);
			 	Integer calanders[]=monthManager.getcalanderYears();
			 	// Example: December (MONTH 11) with the year at index 0 gives 11+1+0*12 = 12.
			 	int yearIndex = Arrays.asList(calanders).indexOf(cal.get(Calendar.YEAR));
			 	int month = cal.get(Calendar.MONTH);
			 	curpos = month+1 + yearIndex*12;
			 	
	       }
	       }
		// A computed default is returned but not stored, so it is recomputed on each call until
		// setCurrentPos saves one.
		return curpos;
	}

	
	 public void clearCurrentPos()
	 {
	 	 SharedPreferences curpos_pref = context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
		 SharedPreferences.Editor editor = curpos_pref.edit();
		 // Removing the key makes getCurrentPos fall back to the date-based default again.
		 editor.remove(Configurations.CUR_POS_TAG);
		 editor.commit();
	 }

	 public static void savePreference(String key, String value,Context context)
	    {
	         // The static helpers use the app's default preferences, not PREFS_NAME, so their keys
	         // are kept apart from those of the instance methods.
	         SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
	         System.out.println(key+"SAVE:"+value);
	         SharedPreferences.Editor edit = prefs.edit();
	         edit.putString(key, value);
	         edit.commit();
	    }

	    public static String collectFromPreference(String key,Context context)
	    {
	         SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
	        // Returns GUEST_NAME when the key is unset.
	        return prefs.getString(key,GUEST_NAME);
	    }
	    public static void saveIntPreference(String key, int value,Context context)
	    {
	         SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
	         System.out.println(key+"----------------------SAVE Int:---------------------"+value);
	         SharedPreferences.Editor edit = prefs.edit();
	         edit.putInt(key, value);
	         edit.commit();
	    }

	    public static int collectIntFromPreference(String key,Context context)
	    {
	         SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
	        // Returns 0 when the key is unset, so a stored 0 cannot be told apart from a missing
	        // key.
	        return prefs.getInt(key,0);
	    }
	
}
