/*
 * Shows one month of events at a time, grouped by category. onResume reads the purchase flag and
 * text colour, picks the "+" action by whether a calendar exists, rebuilds the category names and
 * resolves categoryFilter to selectedCategoryId, then builds the month pager and runs the
 * page-change handler once for the starting page before setting up ads. Events load asynchronously
 * through EventLoadTask with an EventQuery of category id and month. displayNotes then builds a
 * header row for each category followed by its event rows, each with detail, delete, share and
 * attendee actions. The static pager, categoryFilter and deleteProgress are shared with the
 * listener classes.
 */
package com.renvofen.mmc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.inmobi.ads.InMobiNative;
import com.renvofen.mmc.almanac.CategoryDao;
import com.renvofen.mmc.almanac.EventQueries;
import com.renvofen.mmc.calendar.MonthDataLoader;
import com.renvofen.mmc.export.EventExporter;
import com.renvofen.mmc.organizer.CalendarEventManager;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.toast.Layout2;
import com.renvofen.mmc.toast.Profile;
import com.renvofen.mmc.year2017.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The organizer (drawer group 2): one pager page per month, the month's events grouped by
 * category, with a category filter, delete, share, attendees, export, sync and a native ad slot.
 */
public final class OrganizerFragment extends Fragment {

	/**
	 * Rebuilt on every onResume.
	 */
	static DatePagerController pager;
	/** Category name picked in CategorySelector; "All" (or null) shows every category. */
	public static String categoryFilter;
	/**
	 * Created in onCreateView and not cancelable, so it stays up until the delete code dismisses
	 * it.
	 */
	static ProgressDialog deleteProgress;

	View rootView;
	AdView bottomAdView;
	String todayDate;
	ArrayList<String> categoryNames = new ArrayList<String>();
	ArrayList categories;
	DeleteRequest drawerHelper;
	int pendingCount;
	CalendarEventManager eventStore;
	List eventList;
	TextView messageView;
	View addNoteIcon;
	int textColor;
	LinearLayout notesContainer;
	ArrayList notesList = new ArrayList();
	Integer[] monthLabels;
	MonthDataLoader calendarHelper;
	/**
	 * Month of the page on screen; refresh reloads with it.
	 */
	String monthString;
	/**
	 * -1 means every category; otherwise the id of the category named in categoryFilter.
	 */
	int selectedCategoryId = -1;
	EventExporter eventFilter = new EventExporter();
	boolean inAppPurchased;
	ProgressDialog syncDialog;
	Bitmap bitmap;
	ImageView addIconView;
	View addLayout;
	String pendingLabel;
	TextView addTitleView, addDescView;
	InMobiNative nativeAd;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
		// The saved theme is applied before inflation so the layout picks up its attributes.
		ThemeHelper.applyTheme(getActivity(), new AppPreferences(getActivity()).getTheme());
		rootView = inflater.inflate(R.layout.organizer_list, container, false);
		rootView.findViewById(R.id.img_drawer).setOnClickListener(new DrawerClickListener(this));
		rootView.findViewById(R.id.img_category).setOnClickListener(new CategorySelectClickListener(this));
		rootView.findViewById(R.id.img_sync).setOnClickListener(new SyncClickListener(this));
		rootView.findViewById(R.id.img_export).setOnClickListener(new PermissionClickListener(this));
		rootView.findViewById(R.id.img_export_db).setOnClickListener(new DbClickListener(this));
		rootView.findViewById(R.id.img_refresh).setOnClickListener(new RefreshClickListener3(this));
		rootView.findViewById(R.id.helpshow_but).setOnClickListener(new HelpClickListener());
		messageView = (TextView) rootView.findViewById(R.id.tdy_no_event);
		addNoteIcon = rootView.findViewById(R.id.img_no_event_add);
		addNoteIcon.setOnClickListener(new ViewNoteClickListener(this));
		addLayout = rootView.findViewById(R.id.add_layout_id);
		addIconView = (ImageView) rootView.findViewById(R.id.add_tv);
		addTitleView = (TextView) rootView.findViewById(R.id.add_txt);
		addDescView = (TextView) rootView.findViewById(R.id.add_txt_desc);
		addLayout.setOnClickListener(new NativeAdClickListener(this));
		deleteProgress = new ProgressDialog(getActivity());
		deleteProgress.setMessage(getString(R.string.loading_msg));
		deleteProgress.setCancelable(false);
		return rootView;
	}

	@Override
	public final void onResume() {
		super.onResume();
		Activity activity = getActivity();
		inAppPurchased = activity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("INAPPPURCHASE", false);
		TypedValue color = new TypedValue();
		// The row text colour comes from a theme attribute, resolved after the theme was applied
		// in onCreateView.
		activity.getTheme().resolveAttribute(R.attr.namaskaramTableNormalText, color, true);
		textColor = color.data;
		todayDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		eventStore = new CalendarEventManager(activity);
		notesContainer = (LinearLayout) rootView.findViewById(R.id.linear_notes_details);

		// Without a writable calendar nothing can be added, so "+" only explains why.
		View addButton = rootView.findViewById(R.id.img_add_note);
		if (eventStore.getCalendarIdsByName().isEmpty()) {
			addButton.setOnClickListener(new NoCalendarsToastListener(this));
		} else {
			addButton.setOnClickListener(new AddNoteClickListener2(this));
		}

		// Category filter: names for CategorySelector, "All" first; the picked name gives the id.
		categories = new CategoryDao().getCategories(activity);
		categoryNames.clear();
		categoryNames.add("All");
		if (categoryFilter == null) {
			categoryFilter = "All";
		}
		// Reset on each resume. If no category label equals categoryFilter, as with "All", the id
		// stays -1 and every category is shown. Layout2.getCount holds the category id.
		selectedCategoryId = -1;
		for (Layout2 category : (ArrayList<Layout2>) categories) {
			categoryNames.add(category.getLabel());
			if (category.getLabel().equals(categoryFilter)) {
				selectedCategoryId = category.getCount();
			}
		}
		((TextView) rootView.findViewById(R.id.txt_category)).setText(categoryFilter);

		// Month pager; a save in EventCreate/EventUpdate leaves its month in the header month.
		calendarHelper = new MonthDataLoader(activity);
		calendarHelper.loadMonthDetails();
		monthLabels = calendarHelper.getYears();
		String[] pageTitles = calendarHelper.getYearMonthLabels();
		int currentPage = calendarHelper.computeMonthSelection()[0];
		// The header month is a 1-based string, so "14" gives page 13. A non-number, including
		// null, throws NumberFormatException and leaves the computed default, and an out-of-range
		// page also falls back to it.
		try {
			currentPage = Integer.parseInt(CalendarUtils.getHeaderMonth()) - 1;
		} catch (NumberFormatException e) {
		}
		if (currentPage < 0 || currentPage >= pageTitles.length) {
			currentPage = calendarHelper.computeMonthSelection()[0];
		}
		// One page per year-month title, starting at currentPage.
		pager = new DatePagerController(activity, pageTitles.length, null, pageTitles, currentPage, "", monthLabels);
		pager.getPager().setOnPageChangeListener(new MonthPageChangeListener3(this));
		// Same as a page change: sets the header year/month and loads the month's events.
		new MonthPageChangeListener3(this).onPageSelected(currentPage);

		showAds(activity);
	}

	/**
	 * Purchased users get neither the footer nor the native slot. When popupFlag is true, the
	 * banner and the native ad are loaded; otherwise the native slot is hidden and the footer
	 * shows a static image for tablet or phone.
	 */
	private void showAds(Activity activity) {
		LinearLayout footerLayout = (LinearLayout) rootView.findViewById(R.id.adview_footer_layout);
		if (inAppPurchased) {
			footerLayout.setVisibility(View.GONE);
			addLayout.setVisibility(View.GONE);
			return;
		}
		CalendarUtils.store.showAd(activity);
		if (CalendarUtils.popupFlag) {
			bottomAdView = (AdView) rootView.findViewById(R.id.ad_view_bottom);
			AdViewLoader.loadAd(bottomAdView);
			footerLayout.setVisibility(View.VISIBLE);
			nativeAd = new InMobiNative(activity, 1475762202240L, new InMobiNativeAdListener(this));
			nativeAd.load();
		} else {
			addLayout.setVisibility(View.GONE);
			footerLayout.setBackgroundResource(CalendarUtils.isTablet(activity)
					? R.drawable.static_add_image_tab : R.drawable.static_add_image_mob);
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		CalendarUtils.store.interstitialAd = null;
	}

	@Override
	public final void onDestroy() {
		if (bottomAdView != null) {
			bottomAdView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Loading runs in EventLoadTask off the main thread; the EventQuery carries the category id
	 * and month.
	 */
	final void loadNotes(int categoryId, String month) {
		new EventLoadTask(this, (byte) 0).execute(new EventQuery(this, categoryId, month));
	}

	/**
	 * Reloads with the current category filter and month, for example after a delete.
	 */
	final void refresh() {
		loadNotes(selectedCategoryId, monthString);
	}

	/** Rows of the month's events, one block per category in the order the sorted events meet them. */
	final void displayNotes(ArrayList events) {
		Activity activity = getActivity();
		notesContainer = (LinearLayout) rootView.findViewById(R.id.linear_notes_details);
		notesContainer.removeAllViews();
		// The LinkedHashMap keeps categories in the order the sorted events first reach them, so
		// block order follows the sort.
		Collections.sort(events, new EventComparator(this));
		Map<String, ArrayList<Profile>> byCategory = new LinkedHashMap<String, ArrayList<Profile>>();
		for (Profile event : (ArrayList<Profile>) events) {
			String category = EventQueries.getCategoryName(event.getName(), activity);
			if (!byCategory.containsKey(category)) {
				byCategory.put(category, new ArrayList<Profile>());
			}
			byCategory.get(category).add(event);
		}
		LayoutInflater inflater = activity.getLayoutInflater();
		CategoryDao categoryDao = new CategoryDao();
		SimpleDateFormat listFormat = new SimpleDateFormat("dd-MM-yyyy");
		SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
		for (Map.Entry<String, ArrayList<Profile>> entry : byCategory.entrySet()) {
			View header = inflater.inflate(R.layout.organizer_category_row, notesContainer, false);
			((TextView) header.findViewById(R.id.tv_category_title)).setText(entry.getKey());
			header.findViewById(R.id.view_cat_clr).setBackgroundColor(categoryDao.getCategoryColor(activity, entry.getKey()));
			notesContainer.addView(header);
			for (Profile event : entry.getValue()) {
				View row = inflater.inflate(R.layout.organizer_event_row, notesContainer, false);
				// getEmail holds the start date as "dd-MM-yyyy", which is reformatted for the
				// detail screen ("05-03-2017" becomes "2017-03-05"). On a parse failure the raw
				// text is passed instead.
				String date = event.getEmail();
				try {
					date = dayFormat.format(listFormat.parse(event.getEmail()));
				} catch (Exception e) {
				}
				TextView title = (TextView) row.findViewById(R.id.event_title);
				title.setText(event.getZip().replace(com.renvofen.mmc.year2017.Global.EVENT_TITLE_POSTFIX, "").trim());
				title.setTextColor(textColor);
				TextView time = (TextView) row.findViewById(R.id.event_time);
				// getWebsite is the end; when it equals the start, only one value is shown,
				// otherwise "start - end".
				time.setText(event.getEmail().equals(event.getWebsite()) ? event.getEmail() : event.getEmail() + " - " + event.getWebsite());
				time.setTextColor(textColor);
				row.setOnClickListener(new EventDetailClickListener2(this, event, date));
				row.findViewById(R.id.event_delete).setOnClickListener(new DeleteEventClickListener(this, event));
				row.findViewById(R.id.event_share).setOnClickListener(new ShareEventClickListener(this, event));
				View attendees = row.findViewById(R.id.event_attendees);
				// The attendee action is only offered for events that have attendees; otherwise
				// the icon is hidden.
				if (EventQueries.hasAttendees(event.getName(), activity)) {
					attendees.setOnClickListener(new AttendeeSelectClickListener(this, event));
				} else {
					attendees.setVisibility(View.GONE);
				}
				notesContainer.addView(row);
			}
		}
	}

	/** Sync starts by clearing the shown rows; SyncTask reloads them when it ends. */
	final void deleteCalendarEvents() {
		// A fresh list replaces the old one, and the container is emptied so no stale rows remain
		// during sync.
		notesList = new ArrayList();
		notesContainer = (LinearLayout) rootView.findViewById(R.id.linear_notes_details);
		notesContainer.removeAllViews();
	}

	/** Re-reads the app's event ids for the selected category (SyncTask, off the main thread). */
	final void loadEventIds() {
		Context context = getActivity().getApplicationContext();
		// -1 reads every app event id; otherwise only the ids in the selected category.
		eventList = selectedCategoryId == -1 ? EventQueries.listEventIds(context)
				: EventQueries.listEventIdsByCategory(context, selectedCategoryId);
	}

	/** Asks whether to mail the .xls as well; OK exports the shown month. */
	final void exportEvents() {
		CheckBox sendMail = new CheckBox(getActivity());
		sendMail.setText("Send by mail");
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Export events");
		builder.setView(sendMail);
		// SyncCheckboxListener receives the checkbox so it can read the mail choice when OK is
		// pressed.
		builder.setPositiveButton(R.string.ok, new SyncCheckboxListener(this, sendMail));
		builder.setNegativeButton(R.string.cancel, new DialogCancelListener(this));
		builder.show();
	}

	/** Copies the app database to "MM Calendar" on external storage (else the app's own dir). */
	static void exportDatabase(Activity activity, String sourceName, String targetName) {
		File dir = new File(Environment.getExternalStorageDirectory(), "MM Calendar");
		// If the external folder is missing and cannot be created, the copy goes to the app's
		// private "MM Calendar" directory instead.
		if (!dir.exists() && !dir.mkdirs()) {
			dir = activity.getDir("MM Calendar", Context.MODE_PRIVATE);
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(activity.getDatabasePath(sourceName));
			out = new FileOutputStream(new File(dir, targetName));
			// Copies in 1 KB chunks until read returns -1 at end of file.
			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			in.close();
			out.close();
			Toast.makeText(activity, "Exported to " + new File(dir, targetName).getPath(), Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			// Any failure, such as a missing source database, only shows "Export failed"; a partly
			// written target file is left in place.
			Toast.makeText(activity, "Export failed", Toast.LENGTH_SHORT).show();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
			}
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
			}
		}
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// A single denied permission cancels the action. Otherwise the request code says what to
		// resume: 201 sync, 202 category selection, 203 export.
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return;
			}
		}
		if (requestCode == 201) {
			new SyncClickListener(this).onClick(null);
		} else if (requestCode == 202) {
			new CategorySelectClickListener(this).onClick(null);
		} else if (requestCode == 203) {
			exportEvents();
		}
	}

	/** Help: the organizer overlay, closed by a tap. */
	final class HelpClickListener implements View.OnClickListener {
		@Override
		public final void onClick(View view) {
			Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
			// The overlay has no title and a translucent theme; tapping its root layout closes it
			// through DialogDismissListener.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.overlayhelp_organizer);
			dialog.findViewById(R.id.help_overlay_one_layout).setOnClickListener(new DialogDismissListener(OrganizerFragment.this, dialog));
			dialog.show();
		}
	}
}
