package com.renvofen.mmc;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.renvofen.mmc.dbhelper.DatabaseManager;
import com.renvofen.mmc.year2017.R;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Dialog with year, month and day wheels. Go opens the day view for the English date; the search
 * button reads the same wheels as a Malayalam month and date.
 */
public class JumpToDate extends Activity {

	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;

	/**
	 * The years of the bundled databases, in the order DateIdQuery indexes them.
	 */
	String[] yearNames;
	String[] monthNames;
	boolean scrolling;

	float density;

	// Refills the day wheel with the days of the given month in the selected year. Nothing is
	// rebuilt while a wheel is scrolling. (Static: Context has its own updateDisplay(int).)
	static void refreshDayWheel(JumpToDate activity, int month) {
		if (activity.scrolling) {
			return;
		}
		WheelView dayWheel = activity.dayWheel;
		Calendar cal = Calendar.getInstance();
		cal.set(Integer.parseInt(activity.yearNames[activity.yearWheel.getCurrentItem()]), month, 1);
		int maxDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		String[] days = new String[maxDays];
		for (int i = 0; i < maxDays; i++) {
			days[i] = "" + (i + 1);
		}
		int currentDay = dayWheel.getCurrentItem();
		dayWheel.setViewAdapter(new WheelAdapter(activity, days, false));
		dayWheel.invalidateWheel();
		// A day past the new month's end moves to its last day.
		if (currentDay + 1 > maxDays) {
			dayWheel.setCurrentItem(maxDays - 1, true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jump_to_date);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(lp);
		density = getResources().getDisplayMetrics().density;

		Integer[] years = new DatabaseManager(this).loadDbIds();
		yearNames = new String[years.length];
		for (int i = 0; i < years.length; i++) {
			yearNames[i] = "" + years[i];
		}
		monthNames = getResources().getStringArray(R.array.month_array_english);

		// Starts on today when its year is bundled, otherwise on 1 January of the first year.
		Calendar today = Calendar.getInstance();
		int yearIndex = 0;
		for (int i = 0; i < yearNames.length; i++) {
			if (yearNames[i].equals("" + today.get(Calendar.YEAR))) {
				yearIndex = i;
			}
		}
		boolean thisYear = yearNames[yearIndex].equals("" + today.get(Calendar.YEAR));

		yearWheel = (WheelView) findViewById(R.id.wheel_year);
		yearWheel.setViewAdapter(new WheelAdapter(this, yearNames, false));
		yearWheel.setCurrentItem(yearIndex, false);

		monthWheel = (WheelView) findViewById(R.id.wheel_month);
		monthWheel.setViewAdapter(new WheelAdapter(this, monthNames, true));
		monthWheel.setCurrentItem(thisYear ? today.get(Calendar.MONTH) : 0, false);

		dayWheel = (WheelView) findViewById(R.id.wheel_day);
		refreshDayWheel(this, monthWheel.getCurrentItem());
		dayWheel.setCurrentItem(thisYear ? today.get(Calendar.DAY_OF_MONTH) - 1 : 0, false);

		monthWheel.addChangingListener(new JumpToDateWheelListener(this));
		monthWheel.addScrollingListener(new JumpToDateScrollListener(this));
		yearWheel.addChangingListener(new JumpToDateMonthWheelListener(this));
		yearWheel.addScrollingListener(new JumpToDateScrollListenerAlt(this));

		((Button) findViewById(R.id.btn_go)).setOnClickListener(new JumpToDateConfirmClickListener(this));
		((Button) findViewById(R.id.btn_search)).setOnClickListener(new JumpToDateSearchClickListener(this));
		((Button) findViewById(R.id.btn_cancel)).setOnClickListener(new JumpToDateCancelClickListener(this));
		findViewById(R.id.btn_close).setOnClickListener(new JumpToDateCloseClickListener(this));
	}

	/**
	 * Wheel labels; the month names are drawn in the bundled Manorama font.
	 */
	static final class WheelAdapter extends ArrayWheelAdapter {
		final JumpToDate activity;
		final boolean manorama;

		WheelAdapter(JumpToDate activity, String[] labels, boolean manorama) {
			super(activity, labels);
			this.activity = activity;
			this.manorama = manorama;
		}

		@Override
		protected final void configureTextView(TextView textview) {
			super.configureTextView(textview);
			if (manorama) {
				textview.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/Manorama.otf"));
			}
			textview.setTextSize(12F * activity.density);
		}
	}
}
