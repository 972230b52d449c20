/*
 * Holds process-wide calendar state in static fields and provides helpers built on it. Static
 * getters and setters pass header, selection and cached values between screens; lock is the
 * monitor BackupHelper takes, and store is the single ad manager the fragments use. getTodayTheme
 * checks today against the holiday list. showBirthdayPopup loads birthday events for today,
 * tomorrow and yesterday through loadBirthdays and dateForOffset, then groups them under headings
 * in a dialog. The remaining helpers split a selected date, test screen size and look for a saved
 * audio file.
 */
package com.renvofen.mmc;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.renvofen.mmc.almanac.EventQueries;
import com.renvofen.mmc.dialog.GreetingDialog;
import com.renvofen.mmc.toast.Profile;
import com.renvofen.mmc.export.EventListing;
import com.renvofen.mmc.prefs.AppPrefs;
import com.renvofen.mmc.year2017.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public final class CalendarUtils
{

    public static String appCode;
    public static String databasePath;
    public static String databaseName;
    public static int databaseVersion;
    public static String keyHash;
    public static String accountId;
    public static int lastIndex;
    public static int currentIndex;
    public static Boolean premiumFlag;
    public static String selectedYear;
    public static String selectedMonth;
    public static String selectedDay;
    public static String headerText;
    public static String subHeaderText;
    public static String footerText;
    public static String footerSubText;
    public static Boolean dirtyFlag;
    public static int retryCount;
    /**
     * Short weekday labels indexed from Sunday at 0, which is Calendar.DAY_OF_WEEK minus one.
     */
    public static final String weekdayNames[] = {
            "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"
    };
    /**
     * Short month labels indexed 0 to 11, the same range as Calendar.MONTH.
     */
    public static final String monthNames[] = {
            "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", 
            "Nov", "Dec"
    };
    /**
     * Index 0 is a prompt label; the remaining entries are reminder lead times in increasing
     * order.
     */
    public static final String REMINDER_HEADERS[] = {
            "Add reminder", "On time", "5 minutes", "10 minutes", "15 minutes", "30 minutes", "1 hour", "2 hours", "3 hours", "12 hours", 
            "24 hours", "2 days", "1 week"
    };
    public static int startOffset;
    public static int monthsPerYear;
    public static String headerYear;
    public static String headerMonth;
    public static String headerTitle;
    public static Integer cachedValues[];
    /**
     * Monitor that BackupHelper.requestBackup holds while notifying the backup service; it is
     * final so every caller locks the same object.
     */
    public static final Object lock = new Object();
    public static Boolean changedFlag;
    /**
     * Single ad manager shared by all screens; EclipseFragment shows interstitials through it and
     * clears its interstitialAd on pause.
     */
    public static InterstitialAdManager store;
    
    /**
     * Raw list of yyyy-MM-dd strings; getTodayTheme matches an entry only when it is written in
     * exactly that form.
     */
    public static ArrayList holidays;
	/**
	 * Read in EclipseFragment.onResume to choose a loaded banner over a static footer image.
	 */
	public static Boolean popupFlag;
    
    static{
        // Initial values for the shared state, set once when the class loads.
        appCode = "MMAP37";
        databasePath = "/data/data/com.renvofen.mmc.year2015/databases/";
        databaseName = "mmcal.db";
        databaseVersion = 3;
        keyHash = "YOUR_KEY_HASH";
        accountId = "YOUR_ACCOUNT_ID";
        lastIndex = 0;
        currentIndex = 0;
        premiumFlag = Boolean.valueOf(false);
        selectedYear = "";
        selectedMonth = "";
        selectedDay = "";
        headerText = null;
        subHeaderText = null;
        footerText = null;
        footerSubText = null;
        dirtyFlag = Boolean.valueOf(false);
        retryCount = 0;
        startOffset = 1;
        monthsPerYear = 12;
        headerYear = "";
        headerMonth = "";
        headerTitle = "";
        changedFlag = Boolean.valueOf(false);
        store = new InterstitialAdManager();
        holidays = new ArrayList(Arrays.asList(new String[] { "2017-01-26", "2017-08-15", "2017-12-25", "2017-04-14", "2017-06-25","2017-09-04","2017-10-18","2017-09-01"}));
    }

    public CalendarUtils()
    {
    }

    public static void setHeaderYear(String str)
    {
        headerYear = str;
    }

    public static String getHeaderMonth()
    {
        return headerMonth;
    }

    public static void setHeaderMonth(String str)
    {
        headerMonth = str;
    }

    public static String getHeaderTitle()
    {
        return headerTitle;
    }

    public static void setHeaderTitle(String str)
    {
        headerTitle = str;
    }

    public static void setSelectedMonth(String str)
    {
        selectedMonth = str;
    }

    public static Integer[] getCachedValues()
    {
        return cachedValues;
    }

    public static void setCachedValues(Integer values[])
    {
        cachedValues = values;
    }

    // Action bar theme name for today if it is a listed holiday, otherwise a blank
    public static String getTodayTheme()
    {
       
    		Calendar cal = Calendar.getInstance();
    		// Today is formatted zero-padded as yyyy-MM-dd, so the holidays lookup is an exact
    		// string match against entries written the same way.
    		SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
    		String formatted = format1.format(cal.getTime());
    		if (holidays.contains(formatted)) {
    			String[] components = formatted.split("-");
    			// Splitting on the dashes gives year, month and day, which are joined with
    			// underscores after the prefix; for example, parts Y, MM and DD give
    			// actionbar_theme_Y_MM_DD.
    			return ("actionbar_theme_" + components[0]+ "_" + components[1]+ "_" + components[2]);
    		}
		// When today is not listed the method returns a single space, not an empty string, so
		// callers must compare against that value.
		return " ";
	
        
    }
    
    /**
     * Builds one list with a heading row plus birthday rows for each day, in the order today,
     * tomorrow, yesterday, and shows it in a GreetingDialog. With click true the dialog always
     * shows, even when the list is empty. Otherwise it shows only when the list has rows, and the
     * day of month is stored first.
     */
    public static void showBirthdayPopup(Context context, final Boolean click) {

		final String yesterDate = dateForOffset(-1);
		final String todayDate = dateForOffset(0);
		final String tommDate = dateForOffset(1);

		ArrayList<Profile> mainList;
		EventQueries qr = new EventQueries();
		float density = context.getResources().getDisplayMetrics().density;
		// Each list holds all events on one day; birthdays are picked out below by category.
		ArrayList<Profile> list1 = loadBirthdays(todayDate, context);
		ArrayList<Profile> list2 = loadBirthdays(yesterDate, context);
		ArrayList<Profile>  list3 = loadBirthdays(tommDate, context);
		SharedPreferences prefs = context.getSharedPreferences("BirthdayPreferences", Context.MODE_PRIVATE);

		Calendar cal = Calendar.getInstance();
		SharedPreferences.Editor prefEditor = prefs.edit();

		mainList = new ArrayList<Profile>();

		HashMap<Integer, Integer> sectionHeaderPositionList = new HashMap<Integer, Integer>();
		int Position = 0;
		// Holds the index of the first row after each section heading. Slot 0 is never written and
		// stays 0, slot 1 is tomorrow and slot 2 is yesterday. For example, a today heading plus
		// two birthdays brings Position to 3; tomorrow's heading then goes at index 3 and slot 1
		// becomes 4.
		int[] positionList = new int[3];


		if (list1.size() != 0) {
			// Heading rows carry zip "heading" and a signature that names the section: 0 today, 1
			// tomorrow, 2 yesterday. A heading is added whenever the day has any event, even if
			// none of them pass the birthday filter.
			Profile profile = new Profile();
			profile.setZip("heading");
			profile.setSignature("0");
			mainList.add(profile);
			Position++;

			for (int i = 0; i < list1.size(); i++) {
				String eventId = list1.get(i).getName();
				HashMap<String, String> categoryInfo = EventQueries
						.getCategoryInfo(eventId, context);
				String categoryType = categoryInfo.get(context.getResources().getString(
						R.string.categoryName));
				String categoryId = categoryInfo.get(context.getResources().getString(
						R.string.categoryId));

				// Keeps only events whose category id parses to 4 and whose category name is
				// Birthday, ignoring case; the id text must be a valid integer.
				if (Integer.parseInt(categoryId) == 4 && categoryType.equalsIgnoreCase("Birthday")) {
					list1.get(i).setSignature("0");
					mainList.add(list1.get(i));
					Position++;

				}
			}
		}

		if (list3.size() != 0) {
			Profile profile = new Profile();
			profile.setZip("heading");
			profile.setSignature("1");
			mainList.add(profile);
			Position++;
			positionList[1] = Position;

			for (int i = 0; i < list3.size(); i++) {
				String eventId = list3.get(i).getName();
				HashMap<String, String> categoryInfo = EventQueries
						.getCategoryInfo(eventId, context);
				String categoryType = categoryInfo.get(context.getResources().getString(
						R.string.categoryName));
				String categoryId = categoryInfo.get(context.getResources().getString(
						R.string.categoryId));

				if (Integer.parseInt(categoryId) == 4 && categoryType.equalsIgnoreCase("Birthday")) {
					list3.get(i).setSignature("1");
					mainList.add(list3.get(i));
					Position++;

				}
			}
		}
		if (list2.size() != 0) {
			Profile profile = new Profile();
			profile.setZip("heading");
			profile.setSignature("2");
			mainList.add(profile);
			Position++;
			positionList[2] = Position;

			for (int i = 0; i < list2.size(); i++) {
				String eventId = list2.get(i).getName();
				HashMap<String, String> categoryInfo = EventQueries
						.getCategoryInfo(eventId, context);
				String categoryType = categoryInfo.get(context.getResources().getString(
						R.string.categoryName));
				String categoryId = categoryInfo.get(context.getResources().getString(
						R.string.categoryId));

				if (Integer.parseInt(categoryId) == 4 && categoryType.equalsIgnoreCase("Birthday")) {
					list2.get(i).setSignature("2");
					mainList.add(list2.get(i));
					Position++;
				}
			}
		}
		GreetingDialog dialog = new GreetingDialog(context, mainList, positionList);
		dialog.setCanceledOnTouchOutside(true);
			
		// Unboxes the Boolean parameter, so click must not be null.
		if(click){
			dialog.show();
			Log.e("Tag ", "birthday from main activity");
		}else if(mainList.size() != 0){
				// Stores only the day of month (1 to 31) as a long, not a full date.
				prefEditor.putLong("last_popup_shown_date", cal.get(Calendar.DAY_OF_MONTH));
				// commit writes the preference synchronously, before the dialog opens.
				prefEditor.commit();
				Log.e("Tag ", "birthday from GreetingsBirthdaylist "+mainList.size());
				dialog.show();
		}
		
	}

	/**
	 * Returns the events on one day given as year-month-day. It asks for the event ids in category
	 * 4, loads events from that day to the same day, and passes both to EventListing.filterEvents.
	 * A SecurityException during loading is swallowed, which leaves an empty map for the filter.
	 */
	private static ArrayList<Profile> loadBirthdays(String todayDate, Context context) {
		ArrayList<Profile> mainList = new ArrayList<Profile>();
		EventListing event = new EventListing();
		EventQueries qr = new EventQueries();
		HashMap<Integer, String> eventData = new HashMap<Integer, String>();
		List<Integer> eventID = EventQueries.listEventIdsByCategory(context, 4);

		try {

				eventData = EventListing.loadEventsBetween(context, todayDate, todayDate);


		} catch (SecurityException e) {

		}
		mainList = EventListing.filterEvents(eventData, eventID);
		return mainList;

	}

	/**
	 * Formats today shifted by -1, 0 or +1 day as year-month-day, with no zero padding, so month 3
	 * day 7 gives <year>-3-7; any other offset is treated as 0.
	 */
	private static String dateForOffset(int offset) {
		Calendar cal = Calendar.getInstance();
		if (offset == 1) {
			cal.add(Calendar.DATE, 1);
		} else if (offset == -1) {
			cal.add(Calendar.DATE, -1);
		}
		int day = cal.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH is 0-based, hence the +1.
		int month = cal.get(Calendar.MONTH) + 1;
		int year = cal.get(Calendar.YEAR);
		return year + "-" + month + "-" + day;
	}


    /**
     * Expects a dash-separated date with at least three parts; fewer parts throw
     * ArrayIndexOutOfBoundsException. The parts are stored as text without parsing, and the
     * position index "1024" is also saved through AppPrefs.
     */
    public static void setSelectedDate(String date, Context context)
    {
        selectedYear = date.split("-")[0];
        selectedMonth = date.split("-")[1];
        selectedDay = date.split("-")[2];
        AppPrefs.setPositionIndex(context, Integer.toString(1024));
    }


    public static boolean isTablet(Context context)
    {
        // Masks screenLayout with the size mask 0xf; values 3 and 4 are the large and xlarge size
        // classes, so both count as tablets.
        return (context.getResources().getConfiguration().screenLayout & 0xf) >= 3;
    }
    
    /**
     * Lists the audioFile folder under the app's data path and returns true at the first file name
     * that contains fileName as a substring, so "intro" matches "intro_v2.mp3". listFiles gives
     * null when the folder is missing or unreadable, and the result is then false. An exception
     * inside the loop is printed, and the flag found so far is returned.
     */
    public static boolean hasAudioFile(Context context, String fileName)
    {
        String baseDir = (new StringBuilder("data/data/")).append(context.getPackageName()).toString();
        String audioDir = (new StringBuilder(String.valueOf(baseDir))).append("/audioFile/").toString();
        File file = new File(audioDir);
        File files[] = file.listFiles();
        boolean flag = false;
        if (files != null)
        {
			try {
                for (int i = 0; i < files.length; i++) {
                	Log.d("Files", "FileName:" + files[i].getName());
                    System.out.println((new StringBuilder("o-----")).append(files[i].getName()).toString());
                    if(files[i].getName().contains(fileName))
                    {
                        flag = true;
                        break;
                    } 
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        return flag;
    }

	
}
