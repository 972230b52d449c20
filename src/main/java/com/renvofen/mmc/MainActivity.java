/*
 * Hosts the main screen: a navigation drawer built as an expandable list of group titles from a
 * string array, and a content frame that navigateTo fills with one fragment at a time. onCreate
 * builds the drawer and picks the first screen from the SELECTED_FRAGMENT extra, and onResume
 * attaches the drawer click listener objects. Back presses return to the month view before
 * offering to exit. Swipes from SwipeActivity are passed to static pager objects of whichever
 * fragment sits in content_frame, so those statics must be set while it is shown. State is also
 * shared through statics such as CalendarUtils.popupFlag, headerTitle, headerMonth and this
 * class's activity and drawerLayout.
 */
package com.renvofen.mmc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.renvofen.mmc.calendar.MonthDataLoader;
import com.renvofen.mmc.share.Share;
import com.renvofen.mmc.year2017.ManoramaCalendar;
import com.renvofen.mmc.year2017.R;
import com.renvofen.mmc.year2017.TrackerType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Main Navigation Activity
 */
@SuppressLint("NewApi")
public class MainActivity extends SwipeActivity {
	String subtitle;
	/**
	 * Group titles in drawer order, filled in onCreate from fragment_nav_name_array.
	 */
	List navItems;
	/**
	 * Maps each group title to its child list; titles are keys, so two equal titles would share
	 * one entry.
	 */
	HashMap childItems;
	/**
	 * Static so other classes can reach the drawer; it holds the drawer of the most recently
	 * created instance.
	 */
	public static DrawerLayout drawerLayout;
	private String[] navTitles;
	private String[] moreItems;
	private String[] optionItems;
	/**
	 * Gates both swipe handlers; only onCreate assigns it, setting it to true.
	 */
	Boolean ready;

	NavigationExpandableAdapter navAdapter;
	Button addFreeButton;
	/**
	 * Built by navigateTo or onBackPressed and then committed to content_frame.
	 */
	Fragment currentFragment;
	/**
	 * Most recently created instance; the swipe handlers and onActivityResult look up the shown
	 * fragment through it.
	 */
	public static Activity activity;
	private ActionBarDrawerToggle drawerToggle;
	/**
	 * Code of the screen shown: 1 month view, 2 organizer, 3 weather, 5 to 15 the group-4
	 * children, 16 settings or the jump-to-date launch; onBackPressed treats 1 as home.
	 */
	int currentFragmentId = 0;
	ExpandableListView drawerList;
	String selectedFragment = "Home";
	int lastSelected = -1;
	/**
	 * Drawer group and child last chosen through navigateTo; the child stays 0 for groups without
	 * children.
	 */
	int selectedGroup = 0;
	int selectedChild = 0;
	IInAppBillingService billingHelper;
	int savedIndex;
	Button cancelPurchaseButton;
	/**
	 * Years offered by MonthDataLoader, reloaded each time the month view is chosen.
	 */
	Integer[] years;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since a window feature can only be requested before
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		selectedGroup = 0;
		selectedChild = 0;
		Log.e("Tag ", "Main Acvtivity");
		// Published before navigateTo runs, as the swipe handlers and onActivityResult read
		// fragments through this static.
		activity = this;
		ready = true;
		// An analytics failure only shows a toast; setup continues.
		try {
			Tracker t = ((ManoramaCalendar) getApplication())
					.getTracker(TrackerType.APP_TRACKER);
			t.setScreenName("Main Screen");
			t.send(new com.google.android.gms.analytics.HitBuilders.AppViewBuilder()
					.build());
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Error" + e.getMessage(),
					Toast.LENGTH_SHORT).show();
		}
		Log.i("android device idddddd", android.os.Build.SERIAL + "===");

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ExpandableListView) findViewById(R.id.left_drawer);
		View headerView = LayoutInflater.from(this).inflate(
				R.layout.navdrawer_headerlayout, null);
		SharedPreferences prfs = getSharedPreferences("PREFERENCE",
				Context.MODE_PRIVATE);
		// Once the purchase flag is true the ad-free button is hidden, while the cancel button
		// stays visible.
		Boolean iaPStatus = prfs.getBoolean("INAPPPURCHASE", false);
		addFreeButton = (Button) headerView.findViewById(R.id.goAddFree);
		cancelPurchaseButton = (Button) headerView
				.findViewById(R.id.calncelPurchase);

		if (iaPStatus) {

			addFreeButton.setVisibility(View.GONE);
		}
		cancelPurchaseButton.setOnClickListener(new InAppPurchaseHelper(MainActivity.this));
		addFreeButton.setOnClickListener(new MainActivityInAppClickListener(this));
		// The drawer takes most of the screen width
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Drawer width is screen width divided by 1.15, about 87%: a 1080 px wide screen gives
		// (int) 939.13 = 939 px.
		int actionBarHeight = (int) (metrics.widthPixels / 1.15);
		DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) drawerList.getLayoutParams();
		params.width = actionBarHeight;
		drawerList.setLayoutParams(params);
		// The header is not selectable (false) and takes flat position 0, so while groups above
		// are collapsed, group index i sits at flat position i + 1; that is why navigateTo
		// positions start at 1.
		drawerList.addHeaderView(headerView, null, false);

		navTitles = getResources().getStringArray(
				R.array.fragment_nav_name_array);
		moreItems = getResources().getStringArray(R.array.nav_kooduthal_ariyan);
		optionItems = getResources().getStringArray(R.array.nav_other_options);
		navItems = new ArrayList();
		childItems = new HashMap();
		// Index 3 (navigateTo position 4) gets moreItems and index 4 (position 5) gets
		// optionItems; every other group gets an empty child list.
		for (int i = 0; i < navTitles.length; i++) {
			navItems.add(navTitles[i]);
			if (i == 3) {
				childItems.put(navTitles[i], Arrays.asList(moreItems));
			} else if (i == 4) {
				childItems.put(navTitles[i], Arrays.asList(optionItems));
			} else {
				childItems.put(navTitles[i], new ArrayList());
			}

		}

		navAdapter = new NavigationExpandableAdapter(this, navItems, childItems);
		drawerList.setAdapter(navAdapter);
		drawerList.setChoiceMode(ExpandableListView.CHOICE_MODE_SINGLE);
		drawerLayout.setDrawerListener(drawerToggle);
		// setDrawerListener keeps a single listener, so this call replaces the previous one and
		// only MainActivityDrawerListener receives drawer events.
		drawerLayout.setDrawerListener(new MainActivityDrawerListener(this));
		Bundle extras = getIntent().getExtras();
		// Without extras, selectedFragment keeps its default of Home.
		if (extras != null) {
			selectedFragment = extras.getString("SELECTED_FRAGMENT");
		}

		Log.i("mSlectedFragment", selectedFragment + "==");
		// Organizer maps to position 2, Settings to group 5 child 1, Home to the month view; any
		// other name navigates only when there is no saved state.
		if (selectedFragment.equals("Organizer")) {
			navigateTo(2, false, 0);
		} else if (selectedFragment.equals("Settings")) {
			navigateTo(5, false, 1);
		} else if (selectedFragment.equals("Home")) {
			navigateTo(1, false, 0);
		}
		else {
			if (savedInstanceState == null) {
				navigateTo(1, false, 0);

			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("Tag ", "selection  Resume pressed");
		// inBackground is a static flag; when set, the ad counter restarts and the flag is
		// cleared, so this happens once per return.
		if (ManoramaCalendar.inBackground) {
			CalendarUtils.store.resetAdCounter();
			ManoramaCalendar.inBackground = false;
		}

		// New listener objects are created on every resume, each holding this activity.
		drawerList
				.setOnGroupClickListener(new MainActivityGroupClickListener(this));

		drawerList
				.setOnChildClickListener(new MainActivityChildClickListener(this));

		drawerList.setOnGroupExpandListener(new MainActivityGroupExpandListener(
				this));

	}

	/**
	 * Shows the screen for the given drawer group and child position.
	 */
	final void navigateTo(int position, Boolean fromSelection, int child) {
		drawerLayout.closeDrawer(drawerList);
		// Connectivity is sampled only while popupFlag is still null; once set here or by Splash
		// it is reused, and onSwipeNext shows ads only while it is false.
		if(CalendarUtils.popupFlag==null)
		{
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			boolean internetOutside = activeNetwork != null && activeNetwork.isConnected();
			CalendarUtils.popupFlag = internetOutside;
		}
		SharedPreferences prfs = getSharedPreferences("PREFERENCE",
				Context.MODE_PRIVATE);
		Boolean iaPStatus = prfs.getBoolean("INAPPPURCHASE", false);
		Log.e("Tag ", "Position " + position);

		// Update the main content by replacing fragments

			if (position == 1) {
				selectedGroup = position;
				selectedChild = 0;
				MonthDataLoader loader = new MonthDataLoader(this);
			     years = loader.getYears();
				Calendar newCalendar = Calendar.getInstance();
				int currentYear = newCalendar.get(Calendar.YEAR);
			   // indexOf compares the boxed year with Integer.equals and gives -1 when the current
			   // year is not in the loaded list.
			   int positonOfYear = Arrays.asList(years).indexOf(currentYear);
			   // Months are counted from the first loaded year, 1-based: with years 2016 and 2017
			   // and today in March 2017, positonOfYear is 1 and currentPosition is 1 * 12 + (2 +
			   // 1) = 15.
			   int currentPosition = positonOfYear * 12 + (newCalendar.get(Calendar.MONTH) + 1);
				// Both values are passed through CalendarUtils as strings, not as fragment arguments.
				CalendarUtils.headerTitle = String.valueOf(positonOfYear);
			   CalendarUtils.headerMonth = String.valueOf(currentPosition);
				currentFragment = new MonthViewFragment();
				currentFragmentId = 1;
				drawerList.setItemChecked(position, true);

			} else if (position == 4) {
				selectedGroup = position;
				selectedChild = 0;
				// Children 1 to 11 map to fragment ids 5 to 15 (id = child + 4); child 12 starts
				// JumpToDate and leaves currentFragment as it was, as does any child outside 1 to
				// 12.
				if (child == 1) {
					selectedChild = child;
					currentFragment = new PanchangamFragment();
					currentFragmentId = 5;
				} else if (child == 2) {
					selectedChild = child;
					currentFragment = new VisheshaDivasangalFragment();
					currentFragmentId = 6;
				} else if (child == 3) {
					selectedChild = child;
					currentFragment = new SpecialDaysFragment();
					currentFragmentId = 7;
				}

				else if (child == 4) {
					selectedChild = child;
					currentFragment = new HolidayListFragment();
					currentFragmentId = 8;
				} else if (child == 5) {
					selectedChild = child;
					currentFragment = new MuhurthamFragment();
					currentFragmentId = 9;

				} else if (child == 6) {
					selectedChild = child;
					currentFragment = new TableFragment();
					currentFragmentId = 10;

				} else if (child == 7) {
					selectedChild = child;
					currentFragment = new SunTimesFragment();
					currentFragmentId = 11;

				} else if (child == 8) {
					selectedChild = child;
					currentFragment = new NjattuvelaFragment();
					currentFragmentId = 12;

				} else if (child == 9) {
					selectedChild = child;
					currentFragment = new EclipseFragment();
					currentFragmentId = 13;

				} else if (child == 10) {
					selectedChild = child;
					currentFragment = new BirthdayListFragment();
					currentFragmentId = 14;

				} else if (child == 11) {
					selectedChild = child;
					currentFragment = new AdvancedSearchFragment();
					currentFragmentId = 15;

				} else if (child == 12) {
					currentFragmentId = 16;
					Intent i = new Intent(this, JumpToDate.class);
					startActivity(i);
				}
               // Child rows follow their group row, so with no other group expanded, child c of
               // group 4 is at flat position 4 + c.
               if(child!=12){
				      drawerList.setItemChecked(position + child, true);
               }
			}


				else if (position == 5) {
				selectedGroup = position;
				selectedChild = 0;
					// Only child 1 changes currentFragment; children 2 to 8 start a popup,
					// activity or dialog and leave currentFragment and currentFragmentId as they
					// were.
					if (child == 1) {
						selectedChild = child;
						currentFragment = new SettingsFragment();
						currentFragmentId = 16;
						drawerList.setItemChecked(position+child, true);
					}
					else if (child == 2) {
						CalendarUtils.showBirthdayPopup(this,true);
					}
					else if(child==3)
					{
						Intent i = new Intent(this,Share.class);
						startActivity(i);
					}

					else if (child == 4) {

						final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
						try {
							// The market: scheme opens the store app; if no app handles it,
							// ActivityNotFoundException falls back to the web page in a browser.
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
						} catch (android.content.ActivityNotFoundException anfe) {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
						}
				}
					else if (child == 5) {

						// The device line is the model alone when it already starts with the
						// manufacturer name, otherwise manufacturer plus model, passed through
						// capitalize.
						String bodyData = "\n<your query/feedback here>\n\n\n\n\n\n" +
								" App Version : "
								+ getAppVersion()
								+ "\n"
								+ " Device : "
								+ (Build.MODEL.startsWith(Build.MANUFACTURER) ? capitalize(Build.MODEL)
								: capitalize(Build.MANUFACTURER) + " "
								+ Build.MODEL)
								+ "\n OS : Android " + Build.VERSION.RELEASE;
						Uri uri = Uri
								.parse("mailto:support@calendar.example"
										+ "?subject=Sample Calender Query/Feedback&body="
										+ bodyData);
						// ACTION_SENDTO with a mailto URI limits the chooser to apps that handle
						// that scheme.
						Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
						sendIntent.setData(uri);
						startActivity(Intent.createChooser(sendIntent,
								"Send Feedback"));

					} else if (child == 6) {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("http://m.calendar.example/content/about-us.html"));
						startActivity(browserIntent);
					} else if (child == 7) {
						Intent browserIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("http://m.calendar.example/content/privacy.html"));
						startActivity(browserIntent);
					}
					else if (child == 8) {

						AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

						builder.setMessage("Extreme care has been given into making the calendar data faultless and accurate. Yet, you are requested to contact relevant sources to confirm the details.")
								.setTitle("Disclaimer")
								.setCancelable(true)
								.setNeutralButton(android.R.string.ok,
										new MainActivityNoOpDialogListener(this));
						builder.show();
					}

					// For every child except 1, group 3 is collapsed and the group row itself is
					// checked.
					if(child!=1) {
						Log.i("position=", "===" + position);
						// collapseGroup takes a group index, so 3 is the moreItems group
						// (navigateTo position 4); while it is expanded with n children, the
						// position-5 row sits at flat position 5 + n, so collapsing it makes
						// setItemChecked(position) reach that row.
						if (drawerList.isGroupExpanded(3)) {
							drawerList.collapseGroup(3);
						}
						drawerList.setItemChecked(position, true);
					}
			} else if (position == 3) {

			// Weather screen; selectedGroup and selectedChild are not updated in this branch.
			currentFragment = new WeatherFragment();
			currentFragmentId = 3;
			if(drawerList.isGroupExpanded(3))
			{
				drawerList.collapseGroup(3);
			}
				drawerList.setItemChecked(position, true);

		}

				else if (position == 2) {
				selectedGroup = position;
				currentFragment = new OrganizerFragment();
				currentFragmentId = 2;
			if(drawerList.isGroupExpanded(3))
			{
				drawerList.collapseGroup(3);
			}
				drawerList.setItemChecked(position, true);

		}

				Log.i("navigation", "hereeee" + position);


		// navTitles is 0-based while positions start at 1, so position 1 shows the first title;
		// position 0 would throw ArrayIndexOutOfBoundsException.
		setTitle(navTitles[position - 1]);
		// After a drawer selection the swap runs 300 ms later through a runnable holding this
		// activity, after the drawer close begun at the top; otherwise the fragment is replaced at
		// once.
		if (fromSelection) {
			new Handler().postDelayed(new MainActivityShowFragmentRunnable(this),
					300);
		} else {

			getFragmentManager().beginTransaction()
					.replace(R.id.content_frame, currentFragment).commit();
		}
	}

	@Override
	protected void onDestroy() {
		// changedFlag is a static in CalendarUtils and is reset whenever this activity is
		// destroyed.
		CalendarUtils.changedFlag = false;
		super.onDestroy();

	}



	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Guarded because drawerToggle may be null here.
		if (drawerToggle != null) {
			drawerToggle.onConfigurationChanged(newConfig);
		}
	}

	@Override
	public void onBackPressed() {
		Log.e("Tag ", "selection  back pressed");
		// Back first closes an open drawer, then returns any other screen to the month view, and
		// only on the month view asks to exit.
		if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
			drawerLayout.closeDrawer(drawerList);
		} else if (currentFragmentId != 1) {

			// Unlike navigateTo(1), this does not recompute CalendarUtils.headerTitle or headerMonth.
			currentFragment = new MonthViewFragment();
			getFragmentManager().beginTransaction()
					.replace(R.id.content_frame, currentFragment).commit();
			currentFragmentId = 1;
			// Flat position 1 is the first group row after the header.
			drawerList.setItemChecked(1, true);

		}
		else if (currentFragmentId == 1) {
			// Not cancelable, so the dialog closes only through its two buttons.
			AlertDialog.Builder builder = new AlertDialog.Builder(this,
					AlertDialog.THEME_HOLO_LIGHT);
			builder.setTitle("Sample Calendar 2017");
			builder.setMessage("Do you want to exit ?");
			builder.setCancelable(false);

			builder.setPositiveButton(R.string.yes,
					new MainActivityExitDialogListener(this));
			builder.setNegativeButton(R.string.no,
					new MainActivityDismissListener(this));
			builder.create().show();

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		drawerLayout.closeDrawer(drawerList);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate menu resource file.
		this.getMenuInflater().inflate(R.menu.add_day_note, menu);

		// Return true to display menu
		return true;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
			// Id 999 builds a 12-hour time picker (false means not 24-hour) whose hour and minute
			// come from AdvancedSearchFragment.spareIndexA and spareIndexB.
			case 999:
				// set time picker as current time
				return new TimePickerDialog(this,
						timeSetListener, AdvancedSearchFragment.spareIndexA, AdvancedSearchFragment.spareIndexB,
						false);

		}
		return null;
	}
	/**
	 * A field initializer runs during construction, before onCreate, so the listener exists when
	 * dialog 999 is first created.
	 */
	protected TimePickerDialog.OnTimeSetListener timeSetListener = new MainActivityTimeSetListener(this);
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// pass the result on to the advanced search fragment
		Fragment frag = activity
				.getFragmentManager().findFragmentById(R.id.content_frame);
		// Results go on only when AdvancedSearchFragment is in content_frame; other fragments do
		// not get them here.
		if (frag instanceof AdvancedSearchFragment) {
			frag.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Returns versionName, or an empty string when the package lookup fails.
	 */
	private String getAppVersion() {
		String versionName = "";
		try {
			versionName = getPackageManager().getPackageInfo(
					getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	/**
	 * Upper-cases only the first character: null or empty gives an empty string, "abc" gives
	 * "Abc", and text already starting upper-case comes back unchanged.
	 */
	private static String capitalize(String s) {
		if (s == null || s.length() == 0) {
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first)) {
			return s;
		} else {
			return Character.toUpperCase(first) + s.substring(1);
		}
	}

	/**
	 * Routes the swipe through static pager fields of the fragment in content_frame, so those
	 * fields must be set while that fragment is shown. Unlisted fragments ignore the swipe. For
	 * the week view (DayViewFragment), this calls nextWeek(), and onSwipeNext calls previousWeek().
	 */
	@Override
	protected final void onSwipePrevious() {
		if(ready) {
			Fragment frag = activity
					.getFragmentManager().findFragmentById(R.id.content_frame);
			if (frag instanceof MonthViewFragment) {
				MonthViewFragment.pagerAdapter
						.previousPage();
			} else if (frag instanceof OrganizerFragment) {
				OrganizerFragment.pager.previousPage();
			} else if (frag instanceof VisheshaDivasangalFragment) {
				VisheshaDivasangalFragment.pagerAdapter
						.previousPage();
			} else if (frag instanceof SpecialDaysFragment) {
				SpecialDaysFragment.pagerAdapter
						.previousPage();
			} else if (frag instanceof MuhurthamFragment) {
				MuhurthamFragment.pager.previousPage();

			} else if (frag instanceof TableFragment) {
				TableFragment.pager.previousPage();
			} else if (frag instanceof SunTimesFragment) {
				SunTimesFragment.pagerAdapter
						.previousPage();
			} else if (frag instanceof NjattuvelaFragment) {
				NjattuvelaFragment.pagerAdapter
						.previousPage();
			} else if (frag instanceof EclipseFragment) {
				EclipseFragment.pagerController.previousPage();
			} else if (frag instanceof BirthdayListFragment) {
				BirthdayListFragment.pagerAdapter
						.previousPage();
			} else if (frag instanceof DayViewFragment) {
				DayViewFragment frag1 = (DayViewFragment) getFragmentManager()
						.findFragmentById(R.id.content_frame);
				frag1.nextWeek();
			}

		}
	}

	@Override
	protected final void onSwipeNext() {

		if(ready) {
			// The ad request comes before the page change and only for next swipes.
			if (!CalendarUtils.popupFlag) {
				CalendarUtils.store.showAd(MainActivity.this);
			}
			Fragment frag = activity
					.getFragmentManager().findFragmentById(R.id.content_frame);
			if (frag instanceof MonthViewFragment) {
				MonthViewFragment.pagerAdapter
						.nextPage();
			} else if (frag instanceof OrganizerFragment) {
				OrganizerFragment.pager.nextPage();
			} else if (frag instanceof VisheshaDivasangalFragment) {
				VisheshaDivasangalFragment.pagerAdapter
						.nextPage();
			} else if (frag instanceof SpecialDaysFragment) {
				SpecialDaysFragment.pagerAdapter
						.nextPage();
			} else if (frag instanceof MuhurthamFragment) {
				MuhurthamFragment.pager.nextPage();

			} else if (frag instanceof TableFragment) {
				TableFragment.pager.nextPage();
			} else if (frag instanceof SunTimesFragment) {
				SunTimesFragment.pagerAdapter
						.nextPage();
			} else if (frag instanceof NjattuvelaFragment) {
				NjattuvelaFragment.pagerAdapter
						.nextPage();
			} else if (frag instanceof EclipseFragment) {
				EclipseFragment.pagerController.nextPage();
			} else if (frag instanceof BirthdayListFragment) {
				BirthdayListFragment.pagerAdapter
						.nextPage();
			} else if (frag instanceof DayViewFragment) {
				DayViewFragment frag1 = (DayViewFragment) getFragmentManager()
						.findFragmentById(R.id.content_frame);
				frag1.previousWeek();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Activity start and stop are reported to GoogleAnalytics as a pair from onStart and
		// onStop.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);

	}
	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop();
	}

}
