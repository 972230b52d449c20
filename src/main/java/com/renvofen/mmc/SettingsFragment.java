/*
 * Builds the settings screen. onCreateView inflates the layout under the saved theme and looks up
 * its views; each onResume then loads state from preferences into those views and attaches the
 * listener classes that write changes back. The rahu, namaskaram and udhayam listeners persist
 * flags and lead times and then restart NotificationService. The city and lead-time pickers return
 * through onActivityResult, keyed by request code, while the static timingKey names the preference
 * key in play. onResume also shows a banner or a static ad image unless a purchase flag is set.
 */
package com.renvofen.mmc;

import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.renvofen.mmc.notification.NotificationService;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.settings.CitySelector;
import com.renvofen.mmc.theme.ThemeHelper;
import com.renvofen.mmc.year2017.ManoramaCalendar;
import com.renvofen.mmc.year2017.R;
import com.renvofen.mmc.year2017.TrackerType;

/**
 * Listener classes in this package read and write these package-private view fields directly, so
 * the fields are only usable after onCreateView has run.
 */
public final class SettingsFragment extends Fragment {

	/**
	 * Static and shared by every listener on this screen. It names the reminder last changed: the
	 * key its lead time is saved under and the key ReminderTimingActivity answers with.
	 */
	public static String timingKey = "time";

	RelativeLayout udhayamTimingLayout;
	LinearLayout adViewFooter;
	TextView udhayamResultText, namaskaramResultText, rahuResultText;
	Button malabarCalendarButton, travancoreCalendarButton, whiteThemeButton,
			darkThemeButton;
	CheckBox udhayamCheckBox, rahuCheckBox, namaskaramCheckBox, pushCheckBox;
	RelativeLayout pushContainer, namaskaramTimingLayout, rahuResultLayout;;
	TextView timeText, titleText, rahuLabel, namaskaramLabel, udhayamLabel,
			malabarTextView, travancoreTextView, pushText, helpResetText;
	TextView rahuRemindMeText, namaskaramRemindMeText, remindMeText;
	ImageView drawerButton;

	RadioGroup fontRadioGroup;
	RadioButton smallFontButton, mediumFontButton, largeFontButton;
	AdView adView;
	View rootView;
	/**
	 * Resolved from the theme on every resume and applied to the three font buttons.
	 */
	private int normalTextColor;

	// Stores the font chosen in the radio group as the default font
	static void saveFontSelection(SettingsFragment fragment) {
		// A result of -1, meaning no button is checked, falls to the else branch and is saved as
		// "large", as is any id other than small or medium.
		int checkedId = fragment.fontRadioGroup.getCheckedRadioButtonId();
		String font;
		if (checkedId == R.id.small_font) {
			font = "small";
		} else if (checkedId == R.id.medium_font) {
			font = "medium";
		} else {
			font = "large";
		}
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(fragment.getActivity()
						.getApplicationContext());
		System.out.println("fontSAVE:" + font);
		SharedPreferences.Editor editor = preferences.edit();
		// commit writes synchronously, so the value is stored before the toast appears.
		editor.putString("font", font);
		editor.commit();
		Toast.makeText(fragment.getActivity(),
				"Default Font set to " + font + ".", Toast.LENGTH_SHORT).show();
	}

	// Opens the city selector when udhayam is enabled, otherwise resets its reminder
	static void selectUdhayamCity(SettingsFragment fragment) {
		// Request code 1 sends the chosen city to onActivityResult case 1. That case saves the
		// city and sets the flag again; a cancel there clears it.
		if (fragment.udhayamCheckBox.isChecked()) {
			fragment.startActivityForResult(new Intent(fragment.getActivity(),
					CitySelector.class), 1);
		} else {
			(new AppPreferences(fragment.getActivity())).saveBoolean(
					"udhayam", false);
			fragment.udhayamCheckBox.setChecked(false);
			// timingKey is set before the save because it is the preference key. "1" is the code
			// that onResume shows as "On time".
			timingKey = "Udhayam";
			fragment.udhayamResultText.setText("On time");
			(new AppPreferences(fragment.getActivity())).saveString(
					timingKey, "1");
			fragment.udhayamLabel.setText("Udhaya /Asthamaya Timings");
		}
		// This runs on both branches, so enabling restarts the service before a city has been
		// chosen. On success onActivityResult restarts it again.
		fragment.startNotificationService();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i("methoddd===", "onCreateView");
		// Any exception from the analytics hit is swallowed so that the screen is still built.
		try {
			Tracker t = ((ManoramaCalendar) getActivity().getApplication())
					.getTracker(TrackerType.APP_TRACKER);
			t.setScreenName("Settings");
			t.send(new HitBuilders.AppViewBuilder().build());
		} catch (Exception e) {

		}

		// The theme is applied before the layout is inflated, so the views are built under the
		// saved theme. If this fragment is the one in content_frame, the theme listeners' detach
		// and attach run this again with the new value.
		ThemeHelper.applyTheme(getActivity(), (new AppPreferences(
				getActivity())).getTheme());

		rootView = inflater.inflate(R.layout.settings_page, container, false);

		drawerButton = (ImageView) rootView.findViewById(R.id.img_drawer);
		// Apart from this one, all listeners are attached in onResume and are replaced on every
		// resume.
		drawerButton.setOnClickListener(new DrawerClickListener3(this));

		ImageView helpButton = (ImageView) rootView
				.findViewById(R.id.helpshow_but);
		helpButton.setVisibility(View.GONE);

		malabarCalendarButton = (Button) rootView
				.findViewById(R.id.btn_malabar_calendar);
		travancoreCalendarButton = (Button) rootView
				.findViewById(R.id.btn_travancore_calendar);
		whiteThemeButton = (Button) rootView.findViewById(R.id.btn_theme_white);
		darkThemeButton = (Button) rootView.findViewById(R.id.btn_theme_dark);

		pushContainer = (RelativeLayout) rootView
				.findViewById(R.id.push_continer);
		rahuCheckBox = (CheckBox) rootView.findViewById(R.id.check_rahu_notify);
		namaskaramCheckBox = (CheckBox) rootView
				.findViewById(R.id.check_namaskaram_notify);
		pushCheckBox = (CheckBox) rootView.findViewById(R.id.check_push);
		udhayamCheckBox = (CheckBox) rootView
				.findViewById(R.id.check_udhayam_notify);
		remindMeText = (TextView) rootView.findViewById(R.id.txv_remindme);
		rahuRemindMeText = (TextView) rootView
				.findViewById(R.id.txv_remindme_rahu);
		namaskaramRemindMeText = (TextView) rootView
				.findViewById(R.id.txv_remindme_namaz);
		udhayamResultText = (TextView) rootView
				.findViewById(R.id.txv_remind_result);
		rahuResultText = (TextView) rootView
				.findViewById(R.id.txv_remind_result_rahu);
		namaskaramResultText = (TextView) rootView
				.findViewById(R.id.txv_remind_result_namaz);
		timeText = (TextView) rootView.findViewById(R.id.time_tv);
		titleText = (TextView) rootView.findViewById(R.id.tittle_tv);
		// textView9, textView10 and textView11 are the rahu, namaskaram and udhayam labels;
		// tapping one toggles its checkbox by hand.
		rahuLabel = (TextView) rootView.findViewById(R.id.textView9);
		namaskaramLabel = (TextView) rootView.findViewById(R.id.textView10);
		udhayamLabel = (TextView) rootView.findViewById(R.id.textView11);
		pushText = (TextView) rootView.findViewById(R.id.text_push);
		malabarTextView = (TextView) rootView.findViewById(R.id.malabar_tv);
		travancoreTextView = (TextView) rootView
				.findViewById(R.id.travancore_tv);
		helpResetText = (TextView) rootView.findViewById(R.id.HelpReset);
		fontRadioGroup = (RadioGroup) rootView
				.findViewById(R.id.font_radioGroup);
		smallFontButton = (RadioButton) rootView
				.findViewById(R.id.small_font);
		mediumFontButton = (RadioButton) rootView
				.findViewById(R.id.medium_font);
		largeFontButton = (RadioButton) rootView
				.findViewById(R.id.large_font);
		rahuResultLayout = (RelativeLayout) rootView
				.findViewById(R.id.relative_result_rahu);
		udhayamTimingLayout = (RelativeLayout) rootView
				.findViewById(R.id.relative__udhayatiming);
		namaskaramTimingLayout = (RelativeLayout) rootView
				.findViewById(R.id.relative_namaz_rahu);

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// //////////// CODE FOR AD

		adViewFooter = (LinearLayout) rootView
				.findViewById(R.id.adview_footer_layout);

		// The purchase flag is read from the "PREFERENCE" file. When it is set the footer is
		// hidden and the push setting row is shown.
		boolean isPurschased = getActivity().getSharedPreferences(
				"PREFERENCE", 0).getBoolean("INAPPPURCHASE", false);

		if (!isPurschased) {
			// //////////// CODE FOR AD

			CalendarUtils.store.showAd(getActivity());
			// When popupFlag is true, a banner is loaded and the footer is shown with no
			// background. Otherwise any earlier banner is destroyed and the footer shows a static
			// image chosen for tablet or phone.
			if (CalendarUtils.popupFlag) {

				adView = (AdView) rootView.findViewById(R.id.ad_view_bottom);
				new AdViewLoader();
				AdViewLoader.loadAd(adView);
				adViewFooter.setVisibility(View.VISIBLE);
				adViewFooter.setBackgroundResource(0);

			} else {

				if (adView != null)
					adView.destroy();

				if (CalendarUtils.isTablet(getActivity()))
					adViewFooter
							.setBackgroundResource(R.drawable.static_add_image_tab);
				else
					adViewFooter
							.setBackgroundResource(R.drawable.static_add_image_mob);

			}
		} else

		{
			adViewFooter.setVisibility(View.GONE);

		}
		if (isPurschased) {
			pushContainer.setVisibility(View.VISIBLE);
		} else {
			pushContainer.setVisibility(View.GONE);
		}

		// Only the value 1 checks the box. A new PushCheckedListener is attached further down, so
		// on a freshly built view this change fires nothing. On a later resume of the same view
		// the earlier listener is still set, and a change here runs it.
		if (AppPreferences.loadDefaultInt("PUSH_STATUS",
				getActivity()) != 1) {
			pushCheckBox.setChecked(false);
		} else {
			pushCheckBox.setChecked(true);
		}
		TypedValue typedValue = new TypedValue();
		// Passing true follows references, so data ends up holding the final color value.
		getActivity().getTheme().resolveAttribute(
				R.attr.namaskaramTableNormalText, typedValue, true);
		normalTextColor = typedValue.data;
		smallFontButton.setTextColor(normalTextColor);
		mediumFontButton.setTextColor(normalTextColor);
		largeFontButton.setTextColor(normalTextColor);

		// Each font button gets its own listener; saveFontSelection reads whichever id the group
		// has checked.
		smallFontButton.setOnClickListener(new RefreshClickListener5(this));
		mediumFontButton.setOnClickListener(new ReloadClickListener4(this));
		largeFontButton.setOnClickListener(new SyncClickListener2(this));

		// The saved calendar's button gets the active radio image and the other button the default
		// one.
		if ((new AppPreferences(getActivity())).getTravancore()) {
			malabarCalendarButton
					.setBackgroundResource(R.drawable.ic_radio_default);
			travancoreCalendarButton
					.setBackgroundResource(R.drawable.ic_radio_active);
		} else {
			travancoreCalendarButton
					.setBackgroundResource(R.drawable.ic_radio_default);
			malabarCalendarButton
					.setBackgroundResource(R.drawable.ic_radio_active);
		}

		// Theme 1 marks the white button active and any other value marks the dark one. This
		// matches what the two theme listeners set.
		if ((new AppPreferences(getActivity())).getTheme() == 1) {
			System.out.println(1);
			whiteThemeButton
					.setBackgroundResource(R.drawable.ic_white_active);
			darkThemeButton.setBackgroundResource(R.drawable.ic_black);
		} else {

			whiteThemeButton.setBackgroundResource(R.drawable.ic_white);
			darkThemeButton
					.setBackgroundResource(R.drawable.ic_black_active);
		}

		// rahu cbox
		if ((new AppPreferences(getActivity()))
				.loadBoolean("rahu")) {
			rahuResultLayout.setVisibility(View.VISIBLE);
			rahuCheckBox.setChecked(true);
		} else {
			// The false branch hides the row but does not uncheck the box, which keeps whatever
			// state it had; the namaskaram block below works the same way.
			rahuResultLayout.setVisibility(View.GONE);
		}

		// namaskaram cbox
		if ((new AppPreferences(getActivity()))
				.loadBoolean("namaskaram")) {
			namaskaramTimingLayout.setVisibility(View.VISIBLE);
			namaskaramCheckBox.setChecked(true);
		} else {
			namaskaramTimingLayout.setVisibility(View.GONE);
		}

		// udhayam cbox
		if ((new AppPreferences(getActivity()))
				.loadBoolean("udhayam")) {
			udhayamCheckBox.setChecked(true);
			udhayamTimingLayout.setVisibility(View.VISIBLE);

			String city = "";

			// Ids 0, 1 and 2 map to short city tags. Any other id leaves city empty, so the label
			// ends in "()".
			int cityId = (new AppPreferences(getActivity())).getCity();

			switch (cityId) {
			case 0:
				city = "KOZ";
				break;
			case 1:
				city = "KOCHI";
				break;
			case 2:
				city = "TVM";
				break;
			}
			this.udhayamLabel.setText("Udhaya /Asthamaya Timings ("
					+ city + ")");
		} else {
			udhayamTimingLayout.setVisibility(View.GONE);
			this.udhayamLabel.setText("Udhaya /Asthamaya Timings");
		}

		// Each reminder's lead time is loaded by pointing timingKey at its key. After this block
		// timingKey is left as "Namaskaram".
		this.timingKey = "Udhayam";
		String udhayamResultTime = (new AppPreferences(
				getActivity())).loadString(this.timingKey);
		// Codes 1 to 5 map to On time and to 5, 10 and 30 minutes and 1 hour before; for example
		// "3" shows "10 min before". Any other number leaves the text unchanged, and a non-numeric
		// or null value throws NumberFormatException.
		if (Integer.parseInt(udhayamResultTime) == 1) {
			this.udhayamResultText.setText("On time");
		} else if (Integer.parseInt(udhayamResultTime) == 2) {
			this.udhayamResultText.setText("5 min before");
		} else if (Integer.parseInt(udhayamResultTime) == 3) {
			this.udhayamResultText.setText("10 min before");
		} else if (Integer.parseInt(udhayamResultTime) == 4) {
			this.udhayamResultText.setText("30 min before");
		} else if (Integer.parseInt(udhayamResultTime) == 5) {
			this.udhayamResultText.setText("1 hour before");
		}
		this.timingKey = "Rahu";
		String rahuResultTime = (new AppPreferences(getActivity()))
				.loadString(this.timingKey);

		// Uses the same 1 to 5 mapping as the udhayam lead time.
		if (Integer.parseInt(rahuResultTime) == 1) {
			this.rahuResultText.setText("On time");
		} else if (Integer.parseInt(rahuResultTime) == 2) {
			this.rahuResultText.setText("5 min before");
		} else if (Integer.parseInt(rahuResultTime) == 3) {
			this.rahuResultText.setText("10 min before");
		} else if (Integer.parseInt(rahuResultTime) == 4) {
			this.rahuResultText.setText("30 min before");
		} else if (Integer.parseInt(rahuResultTime) == 5) {
			this.rahuResultText.setText("1 hour before");
		}
		this.timingKey = "Namaskaram";
		String namaskaramResultTime = (new AppPreferences(
				getActivity())).loadString(this.timingKey);

		if (Integer.parseInt(namaskaramResultTime) == 1) {
			this.namaskaramResultText.setText("On time");
		} else if (Integer.parseInt(namaskaramResultTime) == 2) {
			this.namaskaramResultText.setText("5 min before");
		} else if (Integer.parseInt(namaskaramResultTime) == 3) {
			this.namaskaramResultText.setText("10 min before");
		} else if (Integer.parseInt(namaskaramResultTime) == 4) {
			this.namaskaramResultText.setText("30 min before");
		} else if (Integer.parseInt(namaskaramResultTime) == 5) {
			this.namaskaramResultText.setText("1 hour before");
		}

		// Any value other than "large" or "small", including "medium", checks the medium button.
		// The "medium" reassignment changes nothing.
		String selectedFont = AppPreferences.loadDefaultString("font",
				getActivity().getApplicationContext());
		if (selectedFont.equals("medium")) {
			selectedFont = "medium";
		}
		if (selectedFont.equals("large")) {
			largeFontButton.setChecked(true);
		} else if (selectedFont.equals("small")) {
			smallFontButton.setChecked(true);
		} else {

			mediumFontButton.setChecked(true);
		}

		// setOnClickListener replaces the previous listener, so attaching again on every resume
		// does not stack listeners.
		helpResetText.setOnClickListener(new FirstRunClickListener(this));

		malabarTextView.setOnClickListener(new MalabarCalendarDefaultListener(
				this));
		malabarCalendarButton.setOnClickListener(new MalabarDefaultListener(
				this));

		travancoreTextView
				.setOnClickListener(new TravancoreCalendarDefaultListener(this));
		travancoreCalendarButton
				.setOnClickListener(new TravancoreDefaultListener(this));

		whiteThemeButton.setOnClickListener(new WhiteThemeClickListener(this));

		darkThemeButton.setOnClickListener(new DarkThemeClickListener(this));

		pushCheckBox.setOnCheckedChangeListener(new PushCheckedListener(this));

		// The labels get the Toggle listeners, which invert the box by hand, and the boxes get the
		// Click listeners, which read the already toggled state. For udhayam the names are
		// reversed: UdhayamClickListener is on the label and UdhayamToggleListener is on the box.
		rahuLabel.setOnClickListener(new RahuToggleListener(this));

		namaskaramLabel.setOnClickListener(new NamaskaramToggleListener(this));
		udhayamLabel.setOnClickListener(new UdhayamClickListener(this));

		udhayamCheckBox.setOnClickListener(new UdhayamToggleListener(this));

		rahuCheckBox.setOnClickListener(new RahuClickListener(this));

		namaskaramCheckBox.setOnClickListener(new NamaskaramClickListener(this));

		// Each remind-me text opens a lead-time picker, whose result arrives in onActivityResult;
		// request code 0 is used for udhayam.
		remindMeText
				.setOnClickListener(new UdhayamTimingClickListener(this));

		rahuRemindMeText.setOnClickListener(new RahuReminderClickListener(this));

		namaskaramRemindMeText
				.setOnClickListener(new NamaskaramReminderClickListener(this));

	}

	@Override
	public void onPause() {
		super.onPause();
		// Drops the interstitial held in the shared CalendarUtils.store when the screen is left.
		CalendarUtils.store.interstitialAd = null;

	}

	/**
	 * Called after every reminder change. Starting a service that is already running delivers
	 * another start command rather than creating a second instance.
	 */
	final void startNotificationService() {
		Intent service = new Intent(getActivity(), NotificationService.class);

		service.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		getActivity().startService(service);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("resultCode:" + resultCode);
		// Request codes are 1 for the city picker, 0 for the udhayam lead time, 2 for rahu and 3
		// for namaskaram. A resultCode of -1 is RESULT_OK and 0 is RESULT_CANCELED.
		switch (requestCode) {
		case 1:
			if (resultCode == -1) {
				// A missing city extra defaults to 1. Ids 0, 1 and 2 become the city names in the
				// label, so 2 gives "Udhaya /Asthamaya Timings (Trivandrum)"; any other id leaves
				// the parentheses empty.
				int city = data.getIntExtra("city", 1);
				(new AppPreferences(getActivity()))
						.setCity(city);
				(new AppPreferences(getActivity()))
						.saveBoolean("udhayam", true);
				udhayamCheckBox.setChecked(true);

				String cityName = "";
				switch (city) {
				case 0:
					cityName = "Kozhikode";
					break;
				case 1:
					cityName = "Kochi";
					break;
				case 2:
					cityName = "Trivandrum";
					break;
				}
				this.udhayamLabel.setText("Udhaya /Asthamaya Timings ("
						+ cityName + ")");

				startNotificationService();
			} else if (resultCode == 0) {
				(new AppPreferences(getActivity())).saveBoolean("udhayam", false);
				// A cancel undoes the flag the udhayam listeners saved before opening the picker.
				// The service is not restarted here.
				udhayamCheckBox.setChecked(false);
				this.udhayamLabel.setText("Udhaya /Asthamaya Timings");
			}
			break;

		case 0:
			if (resultCode == -1) {
				this.timingKey = "Udhayam";
				// The picker returns the lead time under the same key as timingKey. It is saved
				// under that key and shown with the same 1 to 5 mapping used in onResume.
				String time = data.getStringExtra(this.timingKey).toString();
				(new AppPreferences(getActivity())).saveString(
						this.timingKey, time);

				if (Integer.parseInt(time) == 1) {
					this.udhayamResultText.setText("On time");
				} else if (Integer.parseInt(time) == 2) {
					this.udhayamResultText.setText("5 min before");
				} else if (Integer.parseInt(time) == 3) {
					this.udhayamResultText.setText("10 min before");
				} else if (Integer.parseInt(time) == 4) {
					this.udhayamResultText.setText("30 min before");
				} else if (Integer.parseInt(time) == 5) {
					this.udhayamResultText.setText("1 hour before");
				}

				// Restarted so today's alarms take the new lead time.
				startNotificationService();
			}
			break;
		case 2:
			if (resultCode == -1) {
				this.timingKey = "Rahu";
				String time = data.getStringExtra(this.timingKey).toString();
				System.out.println("time:" + time);
				(new AppPreferences(getActivity())).saveString(
						this.timingKey, time);

				if (Integer.parseInt(time) == 1) {
					this.rahuResultText.setText("On time");
				} else if (Integer.parseInt(time) == 2) {
					this.rahuResultText.setText("5 min before");
				} else if (Integer.parseInt(time) == 3) {
					this.rahuResultText.setText("10 min before");
				} else if (Integer.parseInt(time) == 4) {
					this.rahuResultText.setText("30 min before");
				} else if (Integer.parseInt(time) == 5) {
					this.rahuResultText.setText("1 hour before");
				}

				startNotificationService();
			}
			break;
		case 3:
			if (resultCode == -1) {
				this.timingKey = "Namaskaram";
				String time = data.getStringExtra(this.timingKey).toString();

				System.out.println("time:" + time);
				(new AppPreferences(getActivity())).saveString(
						this.timingKey, time);

				if (Integer.parseInt(time) == 1) {
					this.namaskaramResultText.setText("On time");
				} else if (Integer.parseInt(time) == 2) {
					this.namaskaramResultText.setText("5 min before");
				} else if (Integer.parseInt(time) == 3) {
					this.namaskaramResultText.setText("10 min before");
				} else if (Integer.parseInt(time) == 4) {
					this.namaskaramResultText.setText("30 min before");
				} else if (Integer.parseInt(time) == 5) {
					this.namaskaramResultText.setText("1 hour before");
				}

				startNotificationService();
			}
			break;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// get an instance of the GoogleAnalytics class
		GoogleAnalytics.getInstance(getActivity()).reportActivityStart(getActivity());
	}

	@Override
	public void onStop() {
		super.onStop();
		// Pairs with reportActivityStart in onStart.
		GoogleAnalytics.getInstance(getActivity())
				.reportActivityStop();
	}
}
